/*
 * Checks that FigureAdapter keeps only the newest five figures ahead of the camera tile and
 * selects the newest one.
 */
package app.clip.adapter;

import static org.junit.Assert.assertEquals;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.FigureBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The face screen's figure row: the newest five figures, then the camera tile; the newest is selected. */
@RunWith(RobolectricTestRunner.class)
public class FigureAdapterTest {

    @Test
    public void keepsNewestFiveFiguresAndCameraTileLast() {
        FigureAdapter adapter = new FigureAdapter(null);
        adapter.addFigure(figure("camera"));
        for (int i = 1; i <= 7; i++) {
            adapter.addFigure(figure("F00" + i));
        }
        // Seven figures go in after the camera tile and five are kept: F001 and F002, the oldest,
        // are dropped, F003 to F007 stay in order, and the camera tile added first still ends the
        // list.
        assertEquals(6, adapter.figures.size());
        assertEquals("F003", adapter.figures.get(0).getFaceId());
        assertEquals("F007", adapter.figures.get(4).getFaceId());
        assertEquals("camera", adapter.figures.get(5).getFaceId());
        assertEquals("F007", adapter.selectedFaceId);
    }

    /**
     * Builds a bare bean carrying only a face id, which is all the adapter's ordering and
     * selection use here.
     */
    static FigureBean figure(String faceId) {
        FigureBean bean = new FigureBean();
        bean.setFaceId(faceId);
        return bean;
    }
}
