// Stand-in for the route-decoding server: a ride file stored at v3_route_tracking_3/{uid}/{routeId}.csv becomes the route
// v3_routes/{routeId} with its details, and v3_routeDecoding/{routeId} says "decoded" (or "failed" for a file it can't read).
package com.google.firebase.storage;

import com.fonfon.kgeohash.GeoHash;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.GeoPoint;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

final class RouteDecoder {
    private RouteDecoder() {}

    /** Decodes an object just stored at path, if it is a ride file. */
    static void stored(String path, byte[] bytes) {
        // This runs inside putBytes on the uploading thread, so the route documents are written
        // before the upload's Task is returned, whereas a server writes them some time after the
        // upload.
        String[] p = path.split("/");
        if (p.length != 3 || !p[0].equals("v3_route_tracking_3") || !p[2].endsWith(".csv")) return;
        String routeId = p[2].substring(0, p[2].length() - 4);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        boolean ok;
        try { decode(db, p[1], routeId, new String(bytes, StandardCharsets.UTF_8)); ok = true; }
        catch (RuntimeException e) { ok = false; }
        db.collection("v3_routeDecoding").document(routeId).set(map("state", ok ? "decoded" : "failed", "progress", ok ? 100L : 0L,
                "userId", p[1], "updated", Timestamp.now()));
    }

    /** The file: header line(s) of the ride's start in unix seconds, samples "t;lat;lng;alt;speed;acc;distance", then the route info line. */
    private static void decode(FirebaseFirestore db, String uid, String routeId, String text) {
        String delimiter = "[" + uid + "]";
        long start = -1;
        String[] info = null;
        List<double[]> rows = new ArrayList<>();
        for (String line : text.split("\n")) {
            if (line.startsWith(delimiter)) info = line.substring(delimiter.length()).split(Pattern.quote(delimiter), -1);
            else if (line.matches("\\d+")) { if (start < 0) start = Long.parseLong(line); }
            else if (!line.isEmpty()) {
                double[] r = Arrays.stream(line.split(";")).mapToDouble(Double::parseDouble).toArray();
                if (r.length != 7) throw new IllegalArgumentException("not a sample: " + line);
                rows.add(r);
            }
        }
        if (info == null || info.length != 15 || start < 0) throw new IllegalArgumentException("not a ride file");
        String[] trim = info[3].split(";");
        List<double[]> s = rows.subList(Math.max(0, Integer.parseInt(trim[0])), Math.min(rows.size(), Integer.parseInt(trim[1]) + 1));
        if (s.isEmpty()) throw new IllegalArgumentException("no samples");
        double[] first = s.get(0), last = s.get(s.size() - 1);
        ArrayList<GeoPoint> coordinates = new ArrayList<>();
        ArrayList<Double> altitudes = new ArrayList<>(), speeds = new ArrayList<>(), accelerations = new ArrayList<>();
        ArrayList<Long> timestamps = new ArrayList<>();
        for (int i = 0; i < s.size(); i++) {
            double[] r = s.get(i);
            coordinates.add(new GeoPoint(r[1], r[2]));
            timestamps.add((long) r[0]);
            altitudes.add(r[3]);
            speeds.add(r[4]);
            accelerations.add(r[5]);
        }
        DocumentSnapshot user = db.document("v3_users/" + uid).get().getResult();
        String userName = ((user.getString("firstName") == null ? "" : user.getString("firstName")) + " "
                + (user.getString("lastName") == null ? "" : user.getString("lastName"))).trim();
        ArrayList<String> geohashes = new ArrayList<>();
        for (int precision = 2; precision <= 4; precision++) geohashes.add(new GeoHash(first[1], first[2], precision).toString());
        db.collection("v3_routes").document(routeId).set(map("name", info[5], "userId", uid, "userName", userName,
                "startTimestamp", new Timestamp(start + (long) first[0], 0), "endTimestamp", new Timestamp(start + (long) last[0], 0),
                "region", info[7], "scenery", list(info[9]), "description", info[6], "privateRoute", info[13].equals("isPrivate"),
                "showStatistics", info[14].equals("showStatistics"), "rating", map("funny", Long.parseLong(info[10]),
                        "scenery", Long.parseLong(info[11]), "roadConditions", Long.parseLong(info[12])),
                "distance", Math.max(last[6] - first[6], 0.0), "elevation", Collections.max(altitudes) - Collections.min(altitudes), "duration", last[0] - first[0], "photos", list(info[8]),
                "likedBy", new ArrayList<String>(), "favoritedBy", new ArrayList<String>(), "nrOfComments", 0L, "version", 1L,
                "platform", "android", "startCoordinate", coordinates.get(0), "endCoordinate", coordinates.get(coordinates.size() - 1),
                "geohashes", geohashes));
        CollectionReference details = db.collection("v3_routes/" + routeId + "/details");
        Object[] sections = {"coordinates", coordinates, "altitudes", altitudes, "speeds", speeds, "accelerations", accelerations, "timestamps", timestamps};
        for (int i = 0; i < sections.length; i += 2) details.document((String) sections[i]).set(map(sections[i], sections[i + 1]));
    }

    private static ArrayList<String> list(String joined) { return joined.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(joined.split(";"))); }

    private static HashMap<String, Object> map(Object... kv) {
        HashMap<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
