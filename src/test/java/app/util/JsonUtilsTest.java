/*
 * Checks two helpers the HTTP layer relies on. JsonUtils.getJsonFromTargetPath takes a response
 * body and a dotted path whose last key ends in "[]" when an array is wanted. GzipUtils must
 * produce compressed text that survives a UTF-8 file and decompresses to the same string. The path
 * tests share one body, so each kind of value and each mismatch is asked of the same text.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Rules the HTTP layer rests on: the response target path ("result" / "result[]") and the
 * gzip text the file cache writes and reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    /**
     * Holds both kinds of value: "result" is an object with two fields and "list.result" is a
     * two-element array. There is no "data" key, which the null test relies on.
     */
    private static final String BODY = "{\"code\":200,\"result\":{\"name\":\"工地A\",\"count\":2},"
            + "\"list\":{\"result\":[{\"id\":1},{\"id\":2}]}}";

    @Test
    public void objectPathGivesTheField() {
        // A bare key asks for an object; the non-ASCII name checks that multi-byte text comes
        // through the parse intact.
        JSON json = JsonUtils.getJsonFromTargetPath(BODY, "result");
        assertTrue(json instanceof JSONObject);
        assertEquals("工地A", ((JSONObject) json).getString("name"));
    }

    @Test
    public void arrayPathGivesTheArrayAndDotsWalkDown() {
        // The dot first steps into "list", then the trailing "[]" asks for the array under its
        // "result", here the two {"id"} objects.
        JSON json = JsonUtils.getJsonFromTargetPath(BODY, "list.result[]");
        assertTrue(json instanceof JSONArray);
        assertEquals(2, ((JSONArray) json).size());
    }

    @Test
    public void missingOrWrongKindGivesNull() {
        // A key absent from the body gives null rather than an exception.
        assertNull(JsonUtils.getJsonFromTargetPath(BODY, "data"));
        // "result" is an object, so asking for an array finds none, and the reverse.
        assertNull(JsonUtils.getJsonFromTargetPath(BODY, "result[]"));
        // A body of its own where "result" holds an array covers the case of an object asked for
        // but an array found.
        assertNull(JsonUtils.getJsonFromTargetPath("{\"result\":[1,2]}", "result"));
    }

    @Test
    public void gzipTextSurvivesAUtf8File() throws Exception {
        // Mixes CJK characters and a symbol, so the round trip covers multi-byte characters.
        String text = "{\"result\":\"缓存内容 ✓\"}";
        File file = File.createTempFile("cache", ".txt");
        // Written with an explicit UTF-8 writer and read back as UTF-8, so the compressed string
        // must survive that encoding both ways.
        PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
        writer.print(GzipUtils.gzipCompress(text));
        writer.close();
        String read = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertEquals(text, GzipUtils.gzipDecompress(read));
        file.delete();
    }
}
