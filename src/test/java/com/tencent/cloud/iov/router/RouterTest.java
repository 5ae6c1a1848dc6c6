/*
 * Checks that, after Router.init with the Robolectric application, the path "/main" resolves to an
 * explicit Intent for the home activity class and carries no flags.
 */
package com.tencent.cloud.iov.router;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterTest {

    @Test
    public void pathResolvesToTheActivityRegisteredInTheManifest() {
        // There is no setUp, so the router is initialised here before fromPath is called.
        Router.init(RuntimeEnvironment.getApplication());
        Intent intent = Router.fromPath("/main");
        assertEquals("com.ar.melvono.alfaromeo.module.home.HomeActivity",
                intent.getComponent().getClassName());
        // The resolved intent must carry no launch flags, so getFlags() is 0.
        assertEquals(0, intent.getFlags());
    }
}
