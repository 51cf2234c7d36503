// Stand-in for Cloud Functions for Firebase: the app's callables, computed locally from their input and the stored data; no network.
package com.google.firebase.functions;

import android.net.Uri;
import com.google.firebase.FirebaseException;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.GeoPoint;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Every error raised here is a plain FirebaseException whose message starts with a code name such
 * as NOT_FOUND. The real SDK fails a callable with FirebaseFunctionsException, which carries its
 * code in getCode(), so a catch or code check aimed at that class never matches in this stub.
 */
final class Callables {
    private Callables() {}

    /** name, country code, south, north, west, east; the first box holding the point wins. */
    private static final String REGIONS = "Stockholms län,SE,58.7,60.2,17.2,19.5;Västra Götalands län,SE,57.1,59.3,11.0,14.6;"
            + "Hovedstaden,DK,55.5,56.1,12.0,12.68;Skåne län,SE,55.3,56.5,12.4,14.6;Oslo,NO,59.8,60.1,10.5,11.0;"
            + "Uusimaa,FI,59.9,60.6,23.5,26.0;Denmark,DK,54.5,57.8,8.0,12.7;Sweden,SE,55.3,69.1,11.0,24.2;Finland,FI,59.7,70.1,20.5,31.6;"
            + "Norway,NO,57.9,71.2,4.5,31.1;Germany,DE,47.3,55.1,5.9,15.0;United Kingdom,GB,49.9,58.7,-8.2,1.8;United States,US,24.5,49.4,-125.0,-66.9";
    private static final String[] SUBCOLLECTIONS = {"contacts", "vehicles", "parts", "statistics", "private", "secret",
            "blockedUsers", "blockedByUsers", "logins", "comments", "likes", "messages", "details"};

    static Object call(String name, Object data) throws Exception {
        Map<String, Object> in = data instanceof Map ? cast(data) : new HashMap<>();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        switch (name) {
            case "v3_routeEnded": routeEnded(db, uid(), ((Number) in.get("distance")).doubleValue(), ((Number) in.get("duration")).doubleValue()); return null;
            case "v3_resetUserStatistics":
                for (DocumentSnapshot d : docs(db.collection("v3_users/" + uid() + "/statistics"))) d.getReference().delete();
                return null;
            case "v3_toggleSocialFeedPostLike": {
                DocumentReference post = db.collection("v3_socialFeed").document((String) in.get("postId"));
                if (!post.get().getResult().exists()) throw new FirebaseException("NOT_FOUND: post does not exist");
                DocumentReference like = post.collection("likes").document((String) in.get("userId"));
                boolean liked = like.get().getResult().exists();
                if (liked) like.delete();
                else like.set(map("userId", in.get("userId"), "userName", in.get("userName"), "created", Timestamp.now()));
                post.update("numberOfLikes", FieldValue.increment(liked ? -1 : 1));
                return map("liked", !liked);
            }
            case "v3_onCallDeletePost": deleteTree(db.collection("v3_socialFeed").document((String) in.get("postId"))); return null;
            case "v3_deleteUser": {
                String uid = uid();
                for (String c : new String[]{"v3_routes", "v3_plannedRoutes", "v3_socialFeed"})
                    for (DocumentSnapshot d : docs(db.collection(c).whereEqualTo("userId", uid))) deleteTree(d.getReference());
                for (DocumentSnapshot d : docs(db.collection("v3_friends").whereArrayContains("users", uid))) deleteTree(d.getReference());
                db.document("v3_rides/" + uid).delete();
                deleteTree(db.document("v3_users/" + uid));
                return null;
            }
            case "v3_checkIfPremium": {
                DocumentSnapshot p = db.document("v3_users/" + uid() + "/secret/premium").get().getResult();
                Timestamp expires = p.exists() ? p.getTimestamp("expires") : null;
                if (expires == null) return map("isPremium", false);
                return map("isPremium", expires.compareTo(Timestamp.now()) > 0, "expires", (int) expires.getSeconds(), "productId", p.getString("productId"));
            }
            case "v3_startCrashAlarm": {
                String uid = uid();
                double lat = num(in, "latitude"), lon = num(in, "longitude");
                String[] region = region(lat, lon);
                String address = String.format(Locale.US, "%.5f, %.5f (%s)", lat, lon, region[0]);
                boolean simulated = Boolean.TRUE.equals(in.get("simulated"));
                DocumentSnapshot sos = db.document("v3_users/" + uid + "/private/sosAlarm").get().getResult();
                Map<?, ?> premium = (Map<?, ?>) call("v3_checkIfPremium", null);
                boolean toAlarm = !simulated && Boolean.TRUE.equals(sos.getBoolean("isActive")) && Boolean.TRUE.equals(premium.get("isPremium"));
                DocumentReference crash = db.collection("v3_crashAlarms").document();
                crash.set(map("userId", uid, "simulated", simulated, "notifyICEContacts", !Boolean.FALSE.equals(in.get("notifyICEContacts")),
                        "coordinate", new GeoPoint(lat, lon), "heading", num(in, "heading"), "speed", num(in, "speed"),
                        "regionCode", in.get("regionCode"), "address", address, "shouldSendToAlarm", toAlarm, "state", "started", "created", Timestamp.now()));
                return map("crashId", crash.getId(), "address", address, "shouldSendToAlarm", toAlarm);
            }
            case "v3_triggerCrashAlarm": {
                DocumentReference crash = crash(db, in);
                crash.update("state", "triggered", "automatic", in.get("automatic"), "triggered", Timestamp.now());
                ArrayList<HashMap<String, Object>> sms = new ArrayList<>();
                if (!Boolean.FALSE.equals(crash.get().getResult().getBoolean("notifyICEContacts")))
                    for (DocumentSnapshot c : docs(db.collection("v3_users/" + uid() + "/contacts"))) {
                        String phone = String.valueOf(c.get("phoneNumber"));
                        sms.add(map("name", String.valueOf(c.get("name")), "status", phone.matches("\\+?[0-9 ()-]{6,}") ? "sent" : "failed"));
                    }
                return map("smsSent", sms);
            }
            case "v3_cancelCrashAlarm": crash(db, in).update("state", "cancelled", "updated", Timestamp.now()); return null;
            case "v3_revokeCrashAlarm": crash(db, in).update("state", "revoked", "updated", Timestamp.now()); return null;
            case "v3_sendCrashFeedback": crash(db, in).update("reason", in.get("reason"), "feedback", in.get("feedback")); return null;
            case "v3_getRegionFromCoordinate": return region(num(in, "latitude"), num(in, "longitude"))[0];
            case "v3_getRegionAndCountryFromCoordinate": {
                String[] r = region(num(in, "latitude"), num(in, "longitude"));
                return map("region", r[0], "country", r[1]);
            }
            case "v3_generateImportGPXToken": {
                String uid = uid();
                DocumentReference ref = db.document("v3_users/" + uid + "/private/importGPX");
                String token = ref.get().getResult().getString("token");
                if (token == null) ref.set(map("token", token = UUID.randomUUID().toString().replace("-", "")), SetOptions.merge());
                int imported = docs(db.collection("v3_routes").whereEqualTo("userId", uid).whereEqualTo("importedGPX", true)).size();
                return map("token", token, "importedRoutes", imported);
            }
            case "v3_getGPXLink": case "v3_generateGPX": return gpxLink(db, (String) in.get("routeId"));
            case "v3_encodeShareLink": {
                String flags = "" + bit(in, "showAvgSpeed") + bit(in, "showDistance") + bit(in, "showTime");
                return "https://share.example.invalid/route/" + Uri.encode((String) in.get("routeId")) + "?show=" + flags;
            }
            case "v3_onCallScrapeLink": return scrape((String) in.get("url"));
            case "v3_verifySubscriptionAndroid": throw new FirebaseException("FAILED_PRECONDITION: the purchase could not be verified");
            case "v3_startSafetyTracking": case "v3_sendGPXEmail": case "v3_sendImportGPXEmail":
            case "v3_onCallNotifyRouteDecodingError": case "v3_onCallReportUser": {
                FirebaseUser u = FirebaseAuth.getInstance().getCurrentUser();
                db.collection("v3_functionCalls").add(map("name", name, "data", in, "userId", u == null ? null : u.getUid(), "created", Timestamp.now()));
                return null;
            }
            default: throw new FirebaseException("NOT_FOUND: no callable named " + name);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) { return (T) o; }

    private static HashMap<String, Object> map(Object... kv) {
        HashMap<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String uid() throws FirebaseException {
        FirebaseUser u = FirebaseAuth.getInstance().getCurrentUser();
        if (u == null) throw new FirebaseException("UNAUTHENTICATED: the function must be called while signed in");
        return u.getUid();
    }

    private static double num(Map<String, Object> in, String key) { return in.get(key) instanceof Number ? ((Number) in.get(key)).doubleValue() : 0.0; }

    private static int bit(Map<String, Object> in, String key) { return Boolean.FALSE.equals(in.get(key)) ? 0 : 1; }

    private static List<DocumentSnapshot> docs(Query q) { return q.get().getResult().getDocuments(); }

    /**
     * A Firestore document delete leaves its subcollections in place, so this walks only the names
     * listed in SUBCOLLECTIONS; documents under any other subcollection stay behind.
     */
    private static void deleteTree(DocumentReference d) {
        for (String s : SUBCOLLECTIONS) for (DocumentSnapshot c : docs(d.collection(s))) deleteTree(c.getReference());
        d.delete();
    }

    private static DocumentReference crash(FirebaseFirestore db, Map<String, Object> in) throws FirebaseException {
        DocumentReference crash = db.collection("v3_crashAlarms").document((String) in.get("crashId"));
        DocumentSnapshot s = crash.get().getResult();
        if (!s.exists() || !uid().equals(s.getString("userId"))) throw new FirebaseException("NOT_FOUND: no crash alarm " + crash.getId());
        return crash;
    }

    static String[] region(double lat, double lon) {
        for (String row : REGIONS.split(";")) {
            String[] r = row.split(",");
            if (lat >= Double.parseDouble(r[2]) && lat <= Double.parseDouble(r[3]) && lon >= Double.parseDouble(r[4]) && lon <= Double.parseDouble(r[5]))
                return new String[]{r[0], r[1]};
        }
        return new String[]{"Unknown", ""};
    }

    private static void routeEnded(FirebaseFirestore db, String uid, double distance, double duration) {
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH), w = c.get(Calendar.WEEK_OF_YEAR);
        CollectionReference stats = db.collection("v3_users/" + uid + "/statistics");
        Object[][] periods = {{"total", "total"}, {"year_" + y, "year", "year", y}, {"month_" + y + "_" + m, "month", "year", y, "month", m},
                {"week_" + y + "_" + w, "week", "year", y, "week", w}};
        for (Object[] p : periods) {
            DocumentReference ref = stats.document((String) p[0]);
            HashMap<String, Object> data = map("type", p[1], "sessions", FieldValue.increment(1), "distance", FieldValue.increment(distance),
                    "duration", FieldValue.increment(duration), "updated", Timestamp.now());
            for (int i = 2; i < p.length; i += 2) data.put((String) p[i], p[i + 1]);
            if (!ref.get().getResult().exists()) data.put("created", Timestamp.now());
            ref.set(data, SetOptions.merge());
            DocumentSnapshot s = ref.get().getResult();
            double dur = s.getDouble("duration");
            ref.update("avgSpeed", dur > 0 ? s.getDouble("distance") / dur : 0.0);
        }
    }

    private static String gpxLink(FirebaseFirestore db, String routeId) throws Exception {
        DocumentReference route = db.collection("v3_routes").document(routeId);
        DocumentSnapshot r = route.get().getResult();
        if (!r.exists()) throw new FirebaseException("NOT_FOUND: no route " + routeId);
        if (Boolean.TRUE.equals(r.getBoolean("privateRoute")) && !uid().equals(r.getString("userId")))
            throw new FirebaseException("PERMISSION_DENIED: the route is private");
        List<?> points = (List<?>) route.collection("details").document("coordinates").get().getResult().get("coordinates");
        List<?> altitudes = (List<?>) route.collection("details").document("altitudes").get().getResult().get("altitudes");
        String name = String.valueOf(r.get("name")).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        StringBuilder gpx = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<gpx version=\"1.1\" creator=\"GPX stand-in\" "
                + "xmlns=\"http://www.topografix.com/GPX/1/1\">\n<trk><name>" + name + "</name><trkseg>\n");
        for (int i = 0; points != null && i < points.size(); i++) {
            GeoPoint g = (GeoPoint) points.get(i);
            gpx.append(String.format(Locale.US, "<trkpt lat=\"%.7f\" lon=\"%.7f\">", g.getLatitude(), g.getLongitude()));
            if (altitudes != null && i < altitudes.size() && altitudes.get(i) instanceof Number) gpx.append("<ele>").append(altitudes.get(i)).append("</ele>");
            gpx.append("</trkpt>\n");
        }
        gpx.append("</trkseg></trk>\n</gpx>\n");
        StorageReference ref = FirebaseStorage.getInstance().getReference("v3_gpx/" + r.getString("userId") + "/" + routeId + ".gpx");
        StorageMetadata.Builder meta = new StorageMetadata.Builder();
        meta.setContentType("application/gpx+xml");
        UploadTask upload = ref.putBytes(gpx.toString().getBytes("UTF-8"), meta.build());
        if (!upload.isSuccessful()) throw upload.getException();
        return ref.getDownloadUrl().getResult().toString();
    }

    private static HashMap<String, Object> scrape(String url) {
        Uri uri = Uri.parse(url.contains("://") ? url : "https://" + url);
        String host = uri.getHost() == null ? url : uri.getHost().replaceFirst("^www\\.", "");
        List<String> segments = uri.getPathSegments();
        String youtubeId = host.equals("youtu.be") && !segments.isEmpty() ? segments.get(0)
                : host.endsWith("youtube.com") ? uri.getQueryParameter("v") : null;
        String title = segments.isEmpty() ? host : segments.get(segments.size() - 1).replaceAll("\\.[a-z]+$", "").replaceAll("[-_+]+", " ").trim();
        if (title.isEmpty()) title = host;
        title = title.substring(0, 1).toUpperCase(Locale.ROOT) + title.substring(1);
        return map("title", title, "description", host + uri.getPath(), "url", uri.toString(),
                "source", youtubeId != null ? "YouTube" : host, "youtubeId", youtubeId, "image", null);
    }
}
