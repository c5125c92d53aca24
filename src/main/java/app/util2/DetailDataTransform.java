/*
 * Builds a ChannelInfo from a cloud-service VodInfo by copying the playing PID, name, asset id,
 * VOD type, total count and vertical poster, and by turning each volume entry into an EpisodeItem.
 * A null VodInfo yields an empty ChannelInfo after a log line. Null volume entries are skipped, so
 * the episode list can be shorter than the source list, and a missing or empty source list gives
 * an empty episode list.
 */
package app.util2;

import android.util.Log;
import com.calnolor.wheatapp.component.api.cloudservice.bean.VodInfo;

import app.util.Logger;
import app.common.util.CommonUtils;
import app.model.channel.ChannelInfo;
import app.model.channel.EpisodeItem;
import app.model.channel.Placeholder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DetailDataTransform {

    /**
     * Captures a run of decimal digits; with find() only the first run counts, e.g. "EP 12 of 40"
     * gives "12".
     */
    public static final Pattern NUMBER_PATTERN = Pattern.compile("(\\d+)");

    public static ChannelInfo toVodInfoBean(VodInfo vodInfo) {
        ChannelInfo channelInfo = new ChannelInfo();
        // Returns a fresh, empty object rather than null, so callers need no null check.
        if (vodInfo == null) {
            Logger.log("DetailDataTransformUtil", "vodInfo2VodInfoBean vodInfo is null", Log.INFO);
            return channelInfo;
        }
        VodInfo.Playing playing = vodInfo.getPlaying();
        // Without a playing section, playingPid keeps whatever default ChannelInfo gives it.
        if (playing != null) {
            channelInfo.playingPid = playing.getPID();
            playing.getIndex();
        }
        channelInfo.name = vodInfo.getName();
        channelInfo.assetId = vodInfo.getAssetID();
        channelInfo.vodType = vodInfo.getVodType();
        vodInfo.getScore();
        vodInfo.getPrdPackId();
        vodInfo.getSum();
        channelInfo.totalCount = vodInfo.getTotalCount();
        vodInfo.getTotalPage();
        //获取数字
        String content = vodInfo.getUpdateEP();
        String allNumbers = "";

        // CommonUtils.isEmpty decides emptiness; in that case, or when no digits are found,
        // allNumbers stays empty.
        if (CommonUtils.isEmpty(content)) {
            Logger.log("DetailDataTransformUtil", "getNumber content is empty", Log.INFO);
        } else {
            Matcher matcher = NUMBER_PATTERN.matcher(content);
            if (matcher.find()) {
                allNumbers = matcher.group(1);
            }
        }
        CommonUtils.parseIntOr(allNumbers, 0);
        vodInfo.getSum();
        vodInfo.getDetail();

        VodInfo.Tip tip = vodInfo.getTip();
        if (tip != null) {
            "VIP".equals(tip.getCode());
        }

        // The capacity of 16 is only a sizing hint; the list grows as needed.
        List<EpisodeItem> episodes = new ArrayList<>(16);
        List<VodInfo.VolumeInfo> volumeInfoList = vodInfo.getVolumeInfoList();
        if (CommonUtils.isNotEmptyCollection(volumeInfoList)) {
            for (VodInfo.VolumeInfo infoVolumnInfo : volumeInfoList) {
                if (infoVolumnInfo == null) {
                    continue;
                }

                EpisodeItem episode = new EpisodeItem();
                // The volume's PID serves as the episode's play URL, and its name doubles as the
                // title.
                episode.playUrl = infoVolumnInfo.getPID();
                episode.name = infoVolumnInfo.getName();
                episode.title = episode.name;
                infoVolumnInfo.getDetail();
                // Index text goes through CommonUtils.parseIntOr with 0 as the fallback value.
                episode.index = CommonUtils.parseIntOr(infoVolumnInfo.getIndex(), 0);

                // The tip variable is reused for each volume. vipFlag is 1 only when this volume's
                // own tip code is exactly "VIP", compared case-sensitively, and 0 otherwise, so a
                // missing tip counts as non-VIP.
                tip = infoVolumnInfo.getTip();
                if (tip != null && "VIP".equals(tip.getCode())) {
                    episode.vipFlag = 1;
                } else {
                    episode.vipFlag = 0;
                }

                episodes.add(episode);
            }
        }
        channelInfo.episodes = episodes;

        Placeholder placeholder;
        List<Placeholder> artists = new ArrayList<>(16);

        List<VodInfo.ArtistInfo> artistInfo = vodInfo.getArtistInfo();
        if (CommonUtils.isNotEmptyCollection(artistInfo)) {
            for (VodInfo.ArtistInfo infoArtistInfo : artistInfo) {
                if (infoArtistInfo == null) {
                    continue;
                }

                placeholder = new Placeholder();
                infoArtistInfo.getStarId();
                infoArtistInfo.getName();
                infoArtistInfo.getImg();

                artists.add(placeholder);
            }
        }
        vodInfo.getYear();
        vodInfo.getArea();
        String contentStyle = vodInfo.getContentStyle();
        if (!CommonUtils.isBlank(contentStyle)) {
            contentStyle.trim().replaceAll(" ", "  |  ");
        }
        //图片
        VodInfo.Pics pics = vodInfo.getPics();
        if (pics != null) {
            // Only the high-resolution vertical image is kept; without a Pics object
            // verticalPoster stays unset.
            channelInfo.verticalPoster = pics.getHighResolutionV();
            pics.getHighResolutionH();
        }
        //演员表
        String actors = vodInfo.getActor();

        if (!CommonUtils.isBlank(actors)) {
            actors.trim().replaceAll(" ", "  |  ");
        }

        vodInfo.getUpdateEP();

        return channelInfo;
    }
}
