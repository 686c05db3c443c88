// Stand-in for the unserved play-services-appindexing library: an app-indexing action (type, title,
// web URL, app URI) as the activity builds it for AppIndex.AppIndexApi.start/end.
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Action {
    final String type;
    final String name;
    final Uri webUrl;
    final Uri appUri;

    private Action(String type, String name, Uri webUrl, Uri appUri) {
        this.type = type;
        this.name = name;
        this.webUrl = webUrl;
        this.appUri = appUri;
    }

    public static Action newAction(String type, String name, Uri webUrl, Uri appUri) {
        return new Action(type, name, webUrl, appUri);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Action)) return false;
        Action a = (Action) o;
        return type.equals(a.type) && String.valueOf(name).equals(String.valueOf(a.name))
                && String.valueOf(appUri).equals(String.valueOf(a.appUri));
    }

    @Override
    public int hashCode() {
        return (type + "|" + name + "|" + appUri).hashCode();
    }
}
