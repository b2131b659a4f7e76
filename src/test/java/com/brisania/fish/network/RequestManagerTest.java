/*
 * Checks that requests queued through RequestManager reach Backend over both http and https, using
 * unknown paths so that a 404 proves the request arrived. setUp initialises the manager with the
 * application before each test.
 */
package com.brisania.fish.network;

import static org.junit.Assert.assertEquals;

import com.android.volley.VolleyError;
import com.brisania.fish.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        RequestManager.init(RuntimeEnvironment.getApplication());
    }

    /** The app's request reaches the stand-in by the host name it names, over http and https. */
    @Test
    public void requestsReachTheBackendStandInOverHttpAndHttps() throws Exception {
        assertEquals(404, statusOf("http://www.anglerhub.example/api/no/such/endpoint"));
        assertEquals(404, statusOf("https://www.diary-upload.example/api/no/such/endpoint"));
    }

    private int statusOf(String url) throws Exception {
        // A one-element array lets the error listener hand the error back from inside the lambda.
        // The success listener ignores replies, since only errors are expected, and the status is
        // read from the error's network response.
        VolleyError[] error = new VolleyError[1];
        RequestManager.add2(new StringRequest(url, response -> { }, e -> error[0] = e, false));
        Backend.await(() -> error[0] != null);
        return error[0].networkResponse.statusCode;
    }
}
