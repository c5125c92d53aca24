/*
 * install loads cloud.json into data, indexes sites and channels by id, and routes five path
 * prefixes. The synchronized user and content handlers share the captchas, sessions and sentCodes
 * maps, and load clears all of them. Login uses up the stored captcha text on its first attempt,
 * compares the MD5 of the password and the user type, and stores a random token. Later calls pass
 * only when Authorization maps to a session whose userId equals the tenantId header. Day offsets
 * in the data become real dates on each load, and media URLs are built from the request's Host
 * header.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the cloud HTTP API the app names: the user service (dev.service.example
 * /saas-console-manage: captcha, login, user info, logout), the content service (/building-api:
 * site tree, channels, streams, PTZ, recordings, figures, alarms, enter/exit records, workers,
 * cars, projects, environment, counts, VOD), the agreement pages (/smart-eye-a/) and the media
 * files these answers name (/media/..., the per-minute recordings under /preview/...).
 * It works from stubs/server/data/cloud.json: it checks password and captcha, issues a token and
 * requires it (with the tenant) on signed-in calls, filters, pages by page/rows and counts.
 * Answers have the shape {"code":"0","msg":"","result":...,"totalCount":n,"totalPage":n}.
 */
public class CloudApi {

    public static final String DATA = "stubs/server/data/cloud.json";

    public static JSONObject data;
    /** captchaId -> the text its image shows (one login attempt each). */
    public static final Map<String, String> captchas = new ConcurrentHashMap<>();
    /** token -> signed-in user. */
    public static final Map<String, JSONObject> sessions = new ConcurrentHashMap<>();
    /** user name -> SMS code sent for a password reset. */
    public static final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    /** PTZ commands received, as "channelId:command". */
    public static final List<String> ptzLog = Collections.synchronizedList(new ArrayList<String>());

    static final Map<String, JSONObject> sites = new LinkedHashMap<>();
    static final Map<String, JSONObject> channels = new LinkedHashMap<>();
    static final Random random = new Random();

    public static void install() {
        System.setProperty("java.awt.headless", "true");
        load();
        StandInServer.register("/saas-console-manage/", CloudApi::user);
        StandInServer.register("/building-api/", CloudApi::content);
        StandInServer.register("/smart-eye-a/", request -> html(AGREEMENT));
        StandInServer.register("/media/", CloudApi::media);
        StandInServer.register("/preview/ay-file/record/", CloudApi::recordFile);
    }

    /** Reads the data file, keeps password MD5s and turns relative days into dates. */
    public static synchronized void load() {
        try {
            data = JSON.parseObject(new String(Files.readAllBytes(new File(DATA).toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + DATA, e);
        }
        captchas.clear();
        sessions.clear();
        sentCodes.clear();
        ptzLog.clear();
        sites.clear();
        channels.clear();
        for (JSONObject user : list("users")) {
            user.put("passwordMd5", md5(user.getString("password")));
        }
        for (JSONObject site : list("sites")) {
            sites.put(site.getString("id"), site);
        }
        for (JSONObject channel : list("channels")) {
            channels.put(channel.getString("id"), channel);
        }
        for (String key : new String[]{"alarms", "records", "recordings"}) {
            for (JSONObject item : list(key)) {
                stamp(item);
            }
        }
        for (JSONObject row : list("attendance")) {
            row.put("date", LocalDate.now().minusDays(row.getIntValue("day")).toString());
        }
        for (JSONObject figure : list("figures")) {
            for (Object sighting : figure.getJSONArray("sightings")) {
                stamp((JSONObject) sighting);
            }
        }
    }

    // ---- user service -------------------------------------------------------------------

    static synchronized MockResponse user(RecordedRequest request) {
        Req r = new Req(request, "/saas-console-manage");
        switch (r.path) {
            case "/auth/captcha":
                return captcha(r.q("captchaId"));
            case "/auth/login":
                return login(r.body);
            default:
                break;
        }
        JSONObject me = r.session();
        if (me == null) {
            return unauthorized();
        }
        switch (r.path) {
            case "/user/detail": {
                JSONObject main = find("users", u -> "1".equals(u.getString("userType"))
                        && u.getString("userId").equals(r.q("userId")));
                return main == null ? fail("1", "用户不存在") : ok(new JSONObject()
                        .fluentPut("userId", main.getString("userId")).fluentPut("userName", main.getString("userName")));
            }
            case "/sub-user/get-one": {
                JSONObject sub = find("users", u -> u.getString("subUserId").equals(r.q("subUserId"))
                        && u.getString("userId").equals(me.getString("userId")));
                return sub == null ? fail("1", "子账号不存在") : ok(new JSONObject()
                        .fluentPut("subUserId", sub.getString("subUserId")).fluentPut("subUserName", sub.getString("subUserName")));
            }
            case "/auth/logout":
                sessions.remove(r.header("Authorization"));
                return ok(null);
            default:
                return notFound(r.path);
        }
    }

    static MockResponse login(JSONObject body) {
        String captchaId = body.getString("captchaId");
        String expected = captchaId == null ? null : captchas.remove(captchaId);
        if (expected == null || !expected.equalsIgnoreCase(String.valueOf(body.getString("captchaCode")))) {
            return fail("1", "验证码错误");
        }
        String name = body.getString("userName");
        JSONObject user = find("users", u -> u.getString("userName").equals(name) || u.getString("phone").equals(name));
        if (user == null || !user.getString("passwordMd5").equals(md5(String.valueOf(body.getString("password"))))) {
            return fail("1", "用户名或密码错误");
        }
        if (!user.getString("userType").equals(body.getString("userType"))) {
            return fail("1", "账号类型不符");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        JSONObject result = new JSONObject().fluentPut("token", token).fluentPut("userId", user.getString("userId"))
                .fluentPut("subUserId", user.getString("subUserId")).fluentPut("subUserName", user.getString("subUserName"));
        return ok(result);
    }

    /** A 4-digit captcha drawn as seven-segment digits; its text is kept under captchaId. */
    static MockResponse captcha(String captchaId) {
        if (captchaId.isEmpty()) {
            return fail("1", "captchaId required");
        }
        String text = String.format("%04d", random.nextInt(10000));
        captchas.put(captchaId, text);
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        // segment a..g as x, y, width, height inside a 20x36 cell
        int[][] boxes = {{3, 0, 14, 3}, {17, 3, 3, 14}, {17, 19, 3, 14}, {3, 33, 14, 3}, {0, 19, 3, 14}, {0, 3, 3, 14}, {3, 16, 14, 3}};
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0xF2F2F2));
        g.fillRect(0, 0, 120, 48);
        g.setColor(new java.awt.Color(0x2050A0));
        for (int i = 0; i < 4; i++) {
            int bits = segments[text.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((bits >> s & 1) == 1) {
                    g.fillRect(10 + i * 27 + boxes[s][0], 6 + boxes[s][1], boxes[s][2], boxes[s][3]);
                }
            }
        }
        g.dispose();
        return png(image);
    }

    // ---- content service ----------------------------------------------------------------

    static synchronized MockResponse content(RecordedRequest request) throws Exception {
        Req r = new Req(request, "/building-api");
        if (r.path.equals("/code/sendCaptchaMsg")) {
            JSONObject user = account(r.q("userNameOrPhone"));
            if (user == null) {
                return fail("1", "账号不存在");
            }
            sentCodes.put(user.getString("userName"), data.getString("smsCode"));
            return ok("验证码已发送");
        }
        if (r.path.equals("/user/resetPassword")) {
            return resetPassword(r.body);
        }
        JSONObject me = r.session();
        if (me == null) {
            return unauthorized();
        }
        switch (r.path) {
            case "/site/directoryTree":
                return ok(tree(r.q("level").isEmpty() ? 3 : Integer.parseInt(r.q("level"))));
            case "/camera/findChannelList":
                return ok(select(channels.values(), c -> c.getString("buildId").equals(r.q("buildId"))));
            case "/homePage/cameraOnline":
                return cameraOnline(r.q("buildId"));
            case "/video/streamPull":
                return streamPull(r);
            case "/video/ptzCommand":
                return ptz(r.body);
            case "/video/dayInfo":
                return dayInfo(r);
            case "/device/Info":
                return deviceInfo(r.q("accessCode"));
            case "/video/picture/person":
                return pictureFace(r.body.getString("faceImg"));
            case "/video/figure/search":
                return figureSearch(r);
            case "/environment/list":
                return environment(r.q("labelId"));
            case "/intelligentManagement/enterAndExitList":
                return enterAndExitList(r);
            case "/homePage/enterAndExitInfo":
                return enterAndExitInfo(r);
            case "/homePage/personCount":
                return personCount(r.body);
            case "/homePage/violationsCount":
                return violations(r.body);
            case "/homePage/alarmRank":
                return alarmRank();
            case "/alarm/list":
                return alarmList(r);
            case "/alarm/info":
                return alarmInfo(r);
            case "/user/current/role/list": {
                JSONArray roles = new JSONArray();
                for (Object code : me.getJSONArray("roles")) {
                    roles.add(new JSONObject().fluentPut("roleCode", code));
                }
                return ok(roles);
            }
            case "/site/list":
                return siteList(r.q("buildKeyWord"), r.q("companyKeyWord"));
            case "/project/list":
                return page(select(list("projects"), p -> matches(p, "buildId", r.q("buildId"))
                        && p.getString("name").contains(r.q("name"))), r);
            case "/project/status":
                return ok(select(list("projects"), p -> matches(p, "type", r.q("type"))));
            case "/worker/list":
                return page(select(list("workers"), w -> matches(w, "buildId", r.q("buildId"))
                        && matches(w, "subcontractorsId", r.q("subcontractorsId")) && w.getString("name").contains(r.q("name"))), r);
            case "/car/list":
                return page(select(list("cars"), c -> matches(c, "buildId", r.q("buildId"))
                        && c.getString("licensePlate").contains(r.q("licensePlate"))
                        && c.getString("workerName").contains(r.q("workerName"))), r);
            case "/intelligentManagement/attendanceList":
                return page(select(list("attendance"), a -> inRange(a.getString("date"), r.b("startDate"), r.b("endDate"))
                        && site(a).getString("name").contains(r.b("buildName")) && a.getString("personName").contains(r.b("personName"))), r);
            case "/vod/detail":
                return vodDetail(r);
            case "/vod/playUrl":
                return playUrl(r);
            default:
                return notFound(r.path);
        }
    }

    static MockResponse resetPassword(JSONObject body) {
        JSONObject user = account(body.getString("userNameOrPhone"));
        if (user == null) {
            return fail("1", "账号不存在");
        }
        String code = sentCodes.get(user.getString("userName"));
        if (code == null || !code.equals(body.getString("captcha"))) {
            return fail("1", "短信验证码错误");
        }
        String password = body.getString("password");
        if (password == null || password.isEmpty() || !password.equals(body.getString("confirmPassword"))) {
            return fail("1", "两次输入的密码不一致");
        }
        // The app sends the MD5 of the new password, which is what the server keeps.
        user.put("passwordMd5", password);
        sentCodes.remove(user.getString("userName"));
        sessions.values().removeIf(u -> u == user);
        return ok("密码已重置");
    }

    /** Companies with their sites (level >= 2) and channels (level >= 3), plus the flat site list. */
    static JSONObject tree(int level) {
        JSONArray companies = new JSONArray();
        JSONArray flat = new JSONArray();
        for (JSONObject company : list("companies")) {
            JSONArray companySites = new JSONArray();
            int total = 0;
            int online = 0;
            for (JSONObject site : sites.values()) {
                if (!site.getString("companyId").equals(company.getString("id"))) {
                    continue;
                }
                List<JSONObject> siteChannels = select(channels.values(), c -> c.getString("buildId").equals(site.getString("id")));
                int siteOnline = select(siteChannels, c -> c.getIntValue("status") == 1).size();
                total += siteChannels.size();
                online += siteOnline;
                JSONObject node = new JSONObject().fluentPut("id", site.getString("id")).fluentPut("name", site.getString("name"))
                        .fluentPut("cityName", site.getString("cityName")).fluentPut("companyId", site.getIntValue("companyId"))
                        .fluentPut("deviceNum", String.valueOf(siteChannels.size())).fluentPut("deviceOnlineNum", String.valueOf(siteOnline));
                if (level >= 3) {
                    node.put("channels", siteChannels);
                }
                companySites.add(node);
                flat.add(new JSONObject().fluentPut("id", site.getIntValue("id")).fluentPut("name", site.getString("name")));
            }
            JSONObject node = new JSONObject().fluentPut("id", company.getString("id")).fluentPut("name", company.getString("name"))
                    .fluentPut("deviceNum", total).fluentPut("deviceOnlineNum", online);
            if (level >= 2) {
                node.put("sites", companySites);
            }
            companies.add(node);
        }
        return new JSONObject().fluentPut("companies", companies).fluentPut("sites", flat);
    }

    static MockResponse cameraOnline(String buildId) {
        List<JSONObject> picked = select(channels.values(), c -> matches(c, "buildId", buildId));
        int online = select(picked, c -> c.getIntValue("status") == 1).size();
        return ok(new JSONObject().fluentPut("onlineNum", online).fluentPut("offlineNum", picked.size() - online)
                .fluentPut("totalNum", picked.size()));
    }

    /** One stream per asked channel that exists, belongs to the device and is online. */
    static MockResponse streamPull(Req r) {
        JSONArray result = new JSONArray();
        JSONArray asked = r.body.getJSONArray("channels");
        for (int i = 0; asked != null && i < asked.size(); i++) {
            JSONObject ask = asked.getJSONObject(i);
            JSONObject channel = channels.get(ask.getString("channelId"));
            if (channel != null && channel.getString("deviceId").equals(ask.getString("deviceId")) && channel.getIntValue("status") == 1) {
                result.add(new JSONObject().fluentPut("channelId", channel.getString("id"))
                        .fluentPut("flvPlayUrl", r.media("live/" + channel.getString("id") + ".flv")));
            }
        }
        return ok(result);
    }

    static MockResponse ptz(JSONObject body) {
        JSONObject channel = channels.get(body.getString("channelId"));
        if (channel == null || !channel.getString("deviceId").equals(body.getString("deviceId"))) {
            return fail("1", "通道不存在");
        }
        if (channel.getIntValue("status") != 1 || !"1".equals(channel.getString("hasPtzAbility"))) {
            return fail("1", "设备离线或不支持云台");
        }
        ptzLog.add(channel.getString("id") + ":" + body.getString("ptzcmd"));
        return ok(null);
    }

    static MockResponse dayInfo(Req r) {
        JSONArray result = new JSONArray();
        for (JSONObject rec : list("recordings")) {
            JSONObject channel = channels.get(rec.getString("channelId"));
            if (rec.getString("channelId").equals(r.q("channelId")) && channel.getString("deviceId").equals(r.q("deviceId"))
                    && rec.getString("time").startsWith(r.q("dateTime"))) {
                String id = rec.getString("id");
                result.add(new JSONObject().fluentPut("id", rec.getLongValue("id"))
                        .fluentPut("videoName", channel.getString("name") + " " + rec.getString("time").substring(11))
                        .fluentPut("transcribeStartTime", rec.getString("time")).fluentPut("transcribeEndTime", rec.getString("end"))
                        .fluentPut("videoDuration", rec.getIntValue("minutes") * 60).fluentPut("videoFormat", "mp4")
                        .fluentPut("videoLinkUrl", r.media("record/" + id + ".mp4")).fluentPut("coverLinkUrl", r.media("record/" + id + ".jpg")));
            }
        }
        return ok(result);
    }

    static MockResponse deviceInfo(String accessCode) {
        JSONObject device = find("devices", d -> d.getString("deviceId").equals(accessCode));
        if (device == null) {
            return fail("1", "设备不存在");
        }
        JSONObject info = new JSONObject(new LinkedHashMap<>(device)).fluentPut("accessCode", accessCode);
        JSONArray list = new JSONArray();
        String status = "0";
        for (JSONObject c : select(channels.values(), c -> c.getString("deviceId").equals(accessCode))) {
            status = c.getIntValue("status") == 1 ? "1" : status;
            list.add(new JSONObject().fluentPut("channelId", c.getString("id")).fluentPut("name", c.getString("name"))
                    .fluentPut("storageOpen", "1").fluentPut("streamStatus", String.valueOf(c.getIntValue("status"))));
        }
        return ok(info.fluentPut("status", status).fluentPut("channels", list));
    }

    /** Matches the picture to the figure whose face colour is nearest its mean colour. */
    static MockResponse pictureFace(String base64) throws Exception {
        BufferedImage image = base64 == null ? null : ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
        if (image == null) {
            return fail("1", "图片无法识别");
        }
        long[] sum = new long[3];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                sum[0] += rgb >> 16 & 0xFF;
                sum[1] += rgb >> 8 & 0xFF;
                sum[2] += rgb & 0xFF;
            }
        }
        long n = (long) image.getWidth() * image.getHeight();
        JSONObject best = null;
        double bestDistance = 80;
        for (JSONObject figure : list("figures")) {
            int c = Integer.parseInt(figure.getString("faceColor").substring(1), 16);
            double d = Math.sqrt(Math.pow(sum[0] / n - (c >> 16 & 0xFF), 2) + Math.pow(sum[1] / n - (c >> 8 & 0xFF), 2)
                    + Math.pow(sum[2] / n - (c & 0xFF), 2));
            if (d < bestDistance) {
                bestDistance = d;
                best = figure;
            }
        }
        return best == null ? fail("1", "未识别到人脸") : ok(new JSONObject().fluentPut("faceId", best.getString("faceId")));
    }

    /** The figure with the fragments it was seen in on the asked channel. */
    static MockResponse figureSearch(Req r) {
        JSONObject figure = find("figures", f -> f.getString("faceId").equals(r.q("faceId")));
        if (figure == null) {
            return ok(null);
        }
        JSONArray fragments = new JSONArray();
        for (Object o : figure.getJSONArray("sightings")) {
            JSONObject s = (JSONObject) o;
            if (s.getString("channelId").equals(r.q("channelId"))) {
                fragments.add(new JSONObject().fluentPut("startTime", s.getString("time")).fluentPut("endTime", s.getString("end")));
            }
        }
        return ok(new JSONObject().fluentPut("faceId", figure.getString("faceId")).fluentPut("userName", figure.getString("userName"))
                .fluentPut("faceImage", r.media("face/" + figure.getString("faceId") + ".png")).fluentPut("fragments", fragments));
    }

    /** Readings of the site named by labelId (a site, a channel of it, or a company's first site). */
    static MockResponse environment(String labelId) {
        String buildId = labelId;
        if (channels.containsKey(labelId)) {
            buildId = channels.get(labelId).getString("buildId");
        } else if (!sites.containsKey(labelId)) {
            JSONObject site = find("sites", s -> labelId.isEmpty() || s.getString("companyId").equals(labelId));
            buildId = site == null ? "" : site.getString("id");
        }
        String id = buildId;
        JSONObject readings = find("environment", e -> e.getString("buildId").equals(id));
        if (readings == null) {
            return fail("1", "无环境监测数据");
        }
        JSONArray sensors = new JSONArray();
        boolean allOk = true;
        for (int i = 0; i < readings.getJSONArray("sensors").size(); i++) {
            JSONObject s = readings.getJSONArray("sensors").getJSONObject(i);
            boolean okValue = s.getIntValue("value") <= s.getIntValue("limit");
            allOk &= okValue;
            sensors.add(new JSONObject().fluentPut("name", s.getString("name")).fluentPut("numeric", s.getIntValue("value"))
                    .fluentPut("numericShow", s.getIntValue("value") + s.getString("unit")).fluentPut("standard", okValue ? 1 : 0)
                    .fluentPut("standardName", okValue ? "达标" : "超标").fluentPut("type", i + 1).fluentPut("typeName", s.getString("name")));
        }
        return ok(new JSONObject().fluentPut("standard", allOk ? 1 : 0).fluentPut("standardName", allOk ? "达标" : "超标")
                .fluentPut("sensorDtos", sensors));
    }

    /** Enter/exit records of the filters with the site's counts and one page of the records. */
    static MockResponse enterAndExitList(Req r) {
        List<JSONObject> picked = select(list("records"), e -> matches(site(e), "id", r.b("buildId"))
                && site(e).getString("name").contains(r.b("buildName")) && matches(e, "alarmType", r.b("alarmType"))
                && company(site(e)).getString("name").contains(r.b("companyName")));
        picked.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
        List<JSONObject> people = select(picked, e -> "person".equals(e.getString("kind")));
        List<JSONObject> cars = select(picked, e -> "car".equals(e.getString("kind")));
        JSONArray rows = new JSONArray();
        for (JSONObject e : pageOf(picked, r)) {
            rows.add(record(e, r).fluentPut("accessCloudPlayUrl", Collections.singletonList(new JSONObject()
                    .fluentPut("channelId", e.getString("channelId")).fluentPut("flvPlayUrl", r.media("visitor/" + e.getString("id") + ".mp4")))));
        }
        JSONObject result = new JSONObject().fluentPut("personCount", String.valueOf(people.size()))
                .fluentPut("visitorCount", String.valueOf(select(people, e -> "0".equals(e.getString("ifRecord"))).size()))
                .fluentPut("carCount", String.valueOf(cars.size()))
                .fluentPut("visitorCarCount", String.valueOf(select(cars, e -> "0".equals(e.getString("ifRecord"))).size()))
                .fluentPut("data", rows);
        return paged(result, picked.size(), r);
    }

    static MockResponse enterAndExitInfo(Req r) {
        JSONObject e = find("records", x -> x.getString("id").equals(r.form.get("id")));
        if (e == null) {
            return fail("1", "记录不存在");
        }
        JSONObject channel = channels.get(e.getString("channelId"));
        JSONObject person = new JSONObject().fluentPut("personName", e.getString("personName")).fluentPut("age", e.getString("age"))
                .fluentPut("gender", e.getString("gender")).fluentPut("idCard", e.getString("idCard"))
                .fluentPut("workerType", e.getString("workerType")).fluentPut("linkUrl", r.media("visitor/" + e.getString("id") + ".jpg"));
        return ok(record(e, r).fluentPut("channelId", channel.getString("id")).fluentPut("deviceId", channel.getString("deviceId"))
                .fluentPut("videoLinkUrl", r.media("visitor/" + e.getString("id") + ".mp4")).fluentPut("personInfo", person));
    }

    static JSONObject record(JSONObject e, Req r) {
        JSONObject site = site(e);
        return new JSONObject().fluentPut("id", e.getString("id")).fluentPut("alarmType", e.getString("alarmType"))
                .fluentPut("buildName", site.getString("name")).fluentPut("companyName", company(site).getString("name"))
                .fluentPut("deviceName", channels.get(e.getString("channelId")).getString("name")).fluentPut("ifRecord", e.getString("ifRecord"))
                .fluentPut("imageId", r.media("visitor/" + e.getString("id") + ".jpg")).fluentPut("licensePlate", e.getString("licensePlate"))
                .fluentPut("personName", e.getString("personName")).fluentPut("temperature", e.getString("temperature"))
                .fluentPut("time", e.getString("time"));
    }

    static MockResponse personCount(JSONObject body) {
        List<JSONObject> people = select(list("records"), e -> "person".equals(e.getString("kind"))
                && matches(site(e), "id", body.getString("worksiteId")) && inRange(e.getString("time"), body.getString("startDate"), body.getString("endDate")));
        return ok(new JSONObject().fluentPut("personCount", people.size())
                .fluentPut("visitorCount", select(people, e -> "0".equals(e.getString("ifRecord"))).size()));
    }

    /** Per alarm type: alarms of the site in the date range, and all alarms of the site. */
    static MockResponse violations(JSONObject body) {
        String buildId = body.getString("storeId");
        JSONArray result = new JSONArray();
        for (Map.Entry<String, Object> type : data.getJSONObject("alarmTypes").entrySet()) {
            List<JSONObject> all = select(list("alarms"), a -> a.getString("alarmType").equals(type.getKey()) && matches(site(a), "id", buildId));
            int count = select(all, a -> inRange(a.getString("time"), body.getString("startDate"), body.getString("endDate"))).size();
            result.add(new JSONObject().fluentPut("alarmTypeName", type.getValue()).fluentPut("count", String.valueOf(count))
                    .fluentPut("countAll", String.valueOf(all.size())));
        }
        return ok(result);
    }

    static MockResponse alarmRank() {
        JSONArray result = new JSONArray();
        for (JSONObject site : sites.values()) {
            int n = select(list("alarms"), a -> site(a) == site).size();
            result.add(new JSONObject().fluentPut("buildName", site.getString("name")).fluentPut("num", String.valueOf(n)));
        }
        result.sort((a, b) -> ((JSONObject) b).getIntValue("num") - ((JSONObject) a).getIntValue("num"));
        return ok(result);
    }

    static MockResponse alarmList(Req r) {
        List<JSONObject> picked = select(list("alarms"), a -> matches(site(a), "id", r.b("buildId"))
                && site(a).getString("name").contains(r.b("buildName")) && matches(a, "alarmType", r.b("alarmType"))
                && company(site(a)).getString("name").contains(r.b("companyName"))
                && inRange(a.getString("time"), r.b("startDate"), r.b("endDate")));
        picked.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
        JSONArray rows = new JSONArray();
        for (JSONObject a : picked) {
            JSONObject channel = channels.get(a.getString("channelId"));
            rows.add(new JSONObject().fluentPut("id", a.getString("id")).fluentPut("imageId", r.media("alarm/" + a.getString("id") + ".jpg"))
                    .fluentPut("buildId", channel.getString("buildId")).fluentPut("buildName", site(a).getString("name"))
                    .fluentPut("time", a.getString("time")).fluentPut("alarmType", a.getString("alarmType"))
                    .fluentPut("channelId", channel.getString("id")).fluentPut("deviceName", channel.getString("name")));
        }
        return page(rows.toJavaList(JSONObject.class), r);
    }

    static MockResponse alarmInfo(Req r) {
        JSONObject alarm = find("alarms", a -> a.getString("id").equals(r.q("id")));
        if (alarm == null) {
            return fail("1", "告警不存在");
        }
        return ok(new JSONObject().fluentPut("id", alarm.getString("id")).fluentPut("time", alarm.getString("time"))
                .fluentPut("alarmType", alarm.getString("alarmType")).fluentPut("videoLinkUrl", r.media("alarm/" + alarm.getString("id") + ".mp4")));
    }

    static MockResponse siteList(String buildKeyWord, String companyKeyWord) {
        JSONArray result = new JSONArray();
        for (JSONObject company : list("companies")) {
            if (!company.getString("name").contains(companyKeyWord)) {
                continue;
            }
            JSONArray vos = new JSONArray();
            for (JSONObject site : sites.values()) {
                if (site.getString("companyId").equals(company.getString("id")) && site.getString("name").contains(buildKeyWord)) {
                    vos.add(new JSONObject().fluentPut("buildingSiteId", site.getString("id")).fluentPut("buildingSiteName", site.getString("name"))
                            .fluentPut("companyName", company.getString("name")).fluentPut("longitude", site.getString("longitude"))
                            .fluentPut("latitude", site.getString("latitude")));
                }
            }
            if (!vos.isEmpty()) {
                result.add(new JSONObject().fluentPut("companyName", company.getString("name")).fluentPut("buildingSiteListVos", vos));
            }
        }
        return ok(result);
    }

    static MockResponse vodDetail(Req r) {
        JSONObject vod = find("vods", v -> v.getString("vodId").equals(r.q("vodId")));
        if (vod == null) {
            return fail("1", "节目不存在");
        }
        List<JSONObject> volumes = vod.getJSONArray("volumes").toJavaList(JSONObject.class);
        // keys as VodInfo reads them: epsID, epsCount and the volumes under "datas"
        return ok(new JSONObject().fluentPut("epsID", vod.getString("vodId")).fluentPut("assetID", vod.getString("vodId")).fluentPut("name", vod.getString("name"))
                .fluentPut("detail", vod.getString("detail")).fluentPut("totalCount", String.valueOf(volumes.size()))
                .fluentPut("epsCount", volumes.size()).fluentPut("datas", volumes));
    }

    /**
     * Play URL of a VOD item or one of its volumes at the asked rate type (the item's first rate when
     * it has no such rate), with the item's media files per rate; an unknown id gives code 404.
     */
    static MockResponse playUrl(Req r) {
        String id = r.q("vodId");
        JSONObject vod = find("vods", v -> v.getString("vodId").equals(id) || v.getJSONArray("volumes").toJSONString().contains("\"" + id + "\""));
        if (vod == null) {
            return json(200, new JSONObject().fluentPut("code", 404).fluentPut("message", "无码率信息"));
        }
        List<JSONObject> rates = vod.getJSONArray("rates").toJavaList(JSONObject.class);
        JSONObject rate = rates.get(0);
        for (JSONObject offered : rates) {
            if (offered.getString("rateType").equals(r.q("rateType"))) {
                rate = offered;
            }
        }
        JSONObject volume = volume(vod, id);
        JSONObject url = new JSONObject().fluentPutAll(rate).fluentPut("mediaType", "mp4")
                .fluentPut("url", r.media("vod/" + volume.getString("pID") + "_" + rate.getString("rateType") + ".mp4"));
        JSONObject content = new JSONObject().fluentPut("contId", id).fluentPut("contName", vod.getString("name"))
                .fluentPut("duration", volume.getIntValue("duration")).fluentPut("titleValue", volume.getIntValue("titleValue"))
                .fluentPut("endValue", volume.getIntValue("endValue"));
        JSONObject body = new JSONObject().fluentPut("urlInfo", url).fluentPut("content", content).fluentPut("mediaFiles", rates);
        return json(200, new JSONObject().fluentPut("code", 200).fluentPut("message", "ok").fluentPut("body", body));
    }

    /** The volume of a VOD item with this pID, or its first one. */
    static JSONObject volume(JSONObject vod, String pid) {
        List<JSONObject> volumes = vod.getJSONArray("volumes").toJavaList(JSONObject.class);
        List<JSONObject> hits = select(volumes, v -> v.getString("pID").equals(pid));
        return hits.isEmpty() ? volumes.get(0) : hits.get(0);
    }

    // ---- media --------------------------------------------------------------------------

    /** /media/{kind}/{id}.{ext}: pictures as plain PNGs, videos as a short body; unknown ids 404. */
    static MockResponse media(RecordedRequest request) {
        String[] parts = request.getRequestUrl().encodedPath().split("/");
        if (parts.length != 4 || parts[3].indexOf('.') < 0) {
            return notFound(request.getPath());
        }
        String kind = parts[2];
        String id = parts[3].substring(0, parts[3].lastIndexOf('.'));
        String ext = parts[3].substring(parts[3].lastIndexOf('.') + 1);
        int color;
        switch (kind) {
            case "live":
                boolean online = channels.containsKey(id) && channels.get(id).getIntValue("status") == 1;
                return online ? video("video/x-flv") : notFound(request.getPath());
            case "alarm":
                color = 0xE07020;
                break;
            case "record":
                color = 0x607080;
                break;
            case "visitor":
                color = 0x40A060;
                break;
            case "face":
                JSONObject figure = find("figures", f -> f.getString("faceId").equals(id));
                color = figure == null ? -1 : Integer.parseInt(figure.getString("faceColor").substring(1), 16);
                break;
            case "vod":
                color = 0x303030;
                break;
            default:
                return notFound(request.getPath());
        }
        boolean known = color >= 0 && (kind.equals("face") || kind.equals("vod") && data.getJSONArray("vods").toJSONString().contains("\"" + id.replaceFirst("_\\d+$", "") + "\"")
                || find(kind.equals("alarm") ? "alarms" : kind.equals("record") ? "recordings" : "records", x -> x.getString("id").equals(id)) != null);
        if (!known) {
            return notFound(request.getPath());
        }
        if (kind.equals("vod") && ext.equals("mp4")) {
            // One byte per second of the volume: the player stand-in reads the length as the duration.
            String pid = id.substring(0, id.lastIndexOf('_') < 0 ? id.length() : id.lastIndexOf('_'));
            JSONObject vod = find("vods", v -> v.getJSONArray("volumes").toJSONString().contains("\"" + pid + "\""));
            return new MockResponse().setHeader("Content-Type", "video/mp4")
                    .setBody(new Buffer().write(new byte[volume(vod, pid).getIntValue("duration")]));
        }
        if (ext.equals("mp4")) {
            return video("video/mp4");
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(color));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        return png(image);
    }

    /** The per-minute recording files: served when a recording of that channel covers the minute. */
    static MockResponse recordFile(RecordedRequest request) {
        // .../record_data/<deviceId>/<channelId>/yyyyMM/dd/HH/mm.mp4
        String[] p = request.getRequestUrl().encodedPath().split("/");
        int n = p.length;
        if (n < 7 || !p[n - 1].endsWith(".mp4") || !channels.containsKey(p[n - 5])
                || !channels.get(p[n - 5]).getString("deviceId").equals(p[n - 6])) {
            return notFound(request.getPath());
        }
        String minute = p[n - 4].substring(0, 4) + "-" + p[n - 4].substring(4) + "-" + p[n - 3] + " " + p[n - 2] + ":"
                + p[n - 1].substring(0, 2) + ":00";
        JSONObject covering = find("recordings", x -> x.getString("channelId").equals(p[n - 5])
                && minute.compareTo(x.getString("time").substring(0, 16) + ":00") >= 0 && minute.compareTo(x.getString("end")) < 0);
        return covering == null ? notFound(request.getPath()) : video("video/mp4");
    }

    // ---- helpers ------------------------------------------------------------------------

    /** One request: path below the service prefix, query, JSON or form body, headers. */
    static class Req {
        final RecordedRequest raw;
        final String path;
        final JSONObject body;
        final Map<String, String> form = new LinkedHashMap<>();

        Req(RecordedRequest raw, String prefix) {
            this.raw = raw;
            this.path = raw.getRequestUrl().encodedPath().substring(prefix.length());
            String text = raw.getBody().readUtf8();
            String type = String.valueOf(raw.getHeader("Content-Type"));
            JSONObject parsed = new JSONObject();
            if (type.contains("json") && text.startsWith("{")) {
                parsed = JSON.parseObject(text);
            } else if (type.contains("form")) {
                HttpUrl url = HttpUrl.get("http://x/?" + text);
                for (String name : url.queryParameterNames()) {
                    form.put(name, url.queryParameter(name));
                }
            }
            this.body = parsed;
        }

        /** A query value; the app writes a missing value as the text "null". */
        String q(String name) {
            String v = raw.getRequestUrl().queryParameter(name);
            return v == null || v.equals("null") ? "" : v;
        }

        String b(String name) {
            String v = body.getString(name);
            return v == null ? "" : v;
        }

        String header(String name) {
            return raw.getHeader(name);
        }

        /** The session of the token, when the tenant header names its tenant. */
        JSONObject session() {
            String token = header("Authorization");
            JSONObject user = token == null ? null : sessions.get(token);
            return user != null && user.getString("userId").equals(header("tenantId")) ? user : null;
        }

        /** A media URL on this server as the client reached it. */
        String media(String path) {
            return "http://" + raw.getHeader("Host") + "/media/" + path;
        }
    }

    static List<JSONObject> list(String key) {
        return data.getJSONArray(key).toJavaList(JSONObject.class);
    }

    static JSONObject find(String key, Predicate<JSONObject> test) {
        List<JSONObject> hits = select(list(key), test);
        return hits.isEmpty() ? null : hits.get(0);
    }

    static List<JSONObject> select(Iterable<JSONObject> items, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject item : items) {
            if (test.test(item)) {
                out.add(item);
            }
        }
        return out;
    }

    static JSONObject account(String nameOrPhone) {
        return find("users", u -> u.getString("userName").equals(nameOrPhone) || u.getString("phone").equals(nameOrPhone));
    }

    /** An empty filter matches everything, otherwise the field must equal it. */
    static boolean matches(JSONObject item, String field, String value) {
        return value == null || value.isEmpty() || value.equals(item.getString(field));
    }

    /** time ("yyyy-MM-dd[ HH:mm:ss]") within the days start..end, either end open when empty. */
    static boolean inRange(String time, String start, String end) {
        String day = time.substring(0, 10);
        return (start == null || start.isEmpty() || day.compareTo(start.substring(0, 10)) >= 0)
                && (end == null || end.isEmpty() || day.compareTo(end.substring(0, 10)) <= 0);
    }

    static JSONObject site(JSONObject item) {
        String buildId = item.containsKey("channelId") ? channels.get(item.getString("channelId")).getString("buildId") : item.getString("buildId");
        return sites.get(buildId);
    }

    static JSONObject company(JSONObject site) {
        return find("companies", c -> c.getString("id").equals(site.getString("companyId")));
    }

    /** Sets "time" (and "end" when it lasts minutes) from day = days before today and at. */
    static void stamp(JSONObject item) {
        String time = LocalDate.now().minusDays(item.getIntValue("day")) + " " + item.getString("at");
        item.put("time", time);
        if (item.containsKey("minutes")) {
            java.time.LocalDateTime end = java.time.LocalDateTime.parse(time.replace(' ', 'T')).plusMinutes(item.getIntValue("minutes"));
            item.put("end", end.toString().replace('T', ' ') + (end.getSecond() == 0 ? ":00" : ""));
        }
    }

    static List<JSONObject> pageOf(List<JSONObject> items, Req r) {
        int page = parse(r.q("page"));
        int rows = parse(r.q("rows"));
        if (page < 1 || rows < 1) {
            return items;
        }
        int from = Math.min(items.size(), (page - 1) * rows);
        return items.subList(from, Math.min(items.size(), from + rows));
    }

    static MockResponse page(List<JSONObject> items, Req r) {
        return paged(pageOf(items, r), items.size(), r);
    }

    static MockResponse paged(Object result, int total, Req r) {
        int rows = parse(r.q("rows"));
        int pages = rows < 1 ? 1 : (total + rows - 1) / rows;
        return json(200, new JSONObject().fluentPut("code", "0").fluentPut("msg", "").fluentPut("result", result)
                .fluentPut("totalCount", total).fluentPut("totalPage", pages));
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static MockResponse ok(Object result) {
        return json(200, new JSONObject().fluentPut("code", "0").fluentPut("msg", "").fluentPut("result", result));
    }

    static MockResponse fail(String code, String msg) {
        return json(200, new JSONObject().fluentPut("code", code).fluentPut("msg", msg));
    }

    static MockResponse unauthorized() {
        return json(401, new JSONObject().fluentPut("code", "401").fluentPut("msg", "未登录或登录已过期"));
    }

    static MockResponse notFound(String path) {
        return new MockResponse().setResponseCode(404).setBody("not found: " + path);
    }

    static MockResponse json(int status, JSONObject body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toJSONString());
    }

    static MockResponse html(String page) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(page);
    }

    static MockResponse png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(out.toByteArray()));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A short stand-in video body (the player stand-in only opens it). */
    static MockResponse video(String type) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().writeUtf8("stand-in video " + type));
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static final String AGREEMENT = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>用户协议与隐私政策</title></head><body>"
            + "<h2 id=\"userProtocol\">用户服务协议</h2><p>本应用为工地管理人员提供视频监控、告警与现场数据服务。</p>"
            + "<h2 id=\"secretProtocol\">隐私政策</h2><p>我们仅为提供服务收集账号、设备与现场记录信息。</p>"
            + "<script>if(location.hash.indexOf('secret')>0){document.title='隐私政策';}else{document.title='用户服务协议';}</script>"
            + "</body></html>";
}
