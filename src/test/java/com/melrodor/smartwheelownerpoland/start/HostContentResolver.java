package com.melrodor.smartwheelownerpoland.start;

import android.content.ContentResolver;
import android.content.UriPermission;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Collections;
import java.util.List;

/**
 * The host's part that Robolectric leaves out: it has no URI grants service, so asking for the
 * URI permissions that the app has given away fails. The Baidu statistics SDK asks for them on a
 * background thread, and the failure ends the whole test JVM through the crash reporter. A new
 * install has given none away.
 */
@Implements(ContentResolver.class)
public class HostContentResolver extends ShadowContentResolver {

    @Implementation
    protected List<UriPermission> getOutgoingPersistedUriPermissions() {
        return Collections.emptyList();
    }
}
