package com.Beltatix.ShivajiMaharajWallpaper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for Google Play services' FCM registration service, which is not here: a Robolectric
 * shadow of FirebaseInstanceId.getInstanceId() that completes with this install's id and a token
 * made for it, as the service would. AppTest gives it to every test and to the start command.
 */
@Implements(FirebaseInstanceId.class)
public class ShadowFirebaseInstanceId {

    @RealObject
    FirebaseInstanceId real;

    @Implementation
    protected Task<InstanceIdResult> getInstanceId() {
        final String id = real.getId();
        return Tasks.forResult((InstanceIdResult) new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return id + ":token-for-" + real.getCreationTime();
            }
        });
    }
}
