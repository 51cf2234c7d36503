// Stand-in for the server's Firestore triggers, run on each write to the in-memory store: a user document gets the
// search keywords of its names, a friendship that starts or ends enters or leaves both riders' friends maps (and a
// started one answers its friend-request activity), and a post's numberOfComments follows its comments.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ServerTriggers {
    private ServerTriggers() {}

    /** The document at path held before and now holds after (null when absent). */
    static void written(FirebaseFirestore db, String path, Map<String, Object> before, Map<String, Object> after) {
        String[] p = path.split("/");
        if (p.length == 2 && p[0].equals("v3_users") && after != null) {
            ArrayList<String> keywords = new ArrayList<>();
            String first = text(after.get("firstName")), last = text(after.get("lastName"));
            for (String name : new String[]{first, last, (first + " " + last).trim()}) {
                String n = name.toLowerCase(Locale.ROOT);
                for (int i = 2; i <= n.length(); i++) if (!keywords.contains(n.substring(0, i))) keywords.add(n.substring(0, i));
            }
            if (!keywords.equals(after.get("keywords"))) db.update(path, map("keywords", keywords));
        } else if (p.length == 2 && p[0].equals("v3_friends") && friends(before) != friends(after)) {
            List<?> users = (List<?>) (after != null ? after : before).get("users");
            for (int i = 0; i < 2; i++) {
                String uid = (String) users.get(i), other = (String) users.get(1 - i);
                DocumentSnapshot u = db.document("v3_users/" + other).snapshot();
                HashMap<String, Object> friend = map("userName", (text(u.get("firstName")) + " " + text(u.get("lastName"))).trim());
                if (u.get("city") != null) friend.put("city", u.get("city"));
                db.update("v3_users/" + uid, map("friends." + other, friends(after) ? friend : FieldValue.delete()));
            }
            if (friends(after))
                for (QueryDocumentSnapshot a : db.collection("v3_activities").whereEqualTo("type", "friendRequestReceived")
                        .whereEqualTo("details.friendsModelId", p[1]).get().getResult())
                    db.update(a.path, map("details.answered", true));
        } else if (p.length == 4 && p[0].equals("v3_socialFeed") && p[2].equals("comments") && (before == null) != (after == null)) {
            db.update(p[0] + "/" + p[1], map("numberOfComments", (long) db.collection(p[0] + "/" + p[1] + "/comments").get().getResult().size()));
        }
    }

    private static boolean friends(Map<String, Object> doc) { return doc != null && Boolean.TRUE.equals(doc.get("isFriends")); }

    private static String text(Object o) { return o instanceof String ? (String) o : ""; }

    private static HashMap<String, Object> map(String key, Object value) {
        HashMap<String, Object> m = new HashMap<>();
        m.put(key, value);
        return m;
    }
}
