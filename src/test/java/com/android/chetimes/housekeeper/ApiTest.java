/*
 * Runs RetrofitService calls, through the JsonConverterUtils converter, against an in-memory
 * BackendServer that is started fresh for each test. Every test therefore begins with no users, no
 * cars and nobody signed in. The first test walks one session: a rejected sign-in, an accepted
 * sign-in, adding and editing a car, reading the user detail, and looking up known and unknown
 * policy addresses. The other tests check that a body that is not JSON converts to null and that
 * DefaultHandler replies only through a given callback.
 */
package com.android.chetimes.housekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import backend.BackendServer;

import com.android.chetimes.housekeeper.jsbridge.DefaultHandler;
import com.android.chetimes.housekeeper.utils.JsonConverterUtils;
import com.android.chetimes.housekeeper.utils.RetrofitService;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

public class ApiTest {
    private BackendServer server;
    private RetrofitService api;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl reads back the port that was
        // actually bound.
        server = new BackendServer(0);
        api = new Retrofit.Builder().baseUrl(server.baseUrl())
                .addConverterFactory(JsonConverterUtils.create()).build().create(RetrofitService.class);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void signInAddAndEditCarReadDetailAndPolicyAddress() throws Exception {
        // The server sends HTTP 200 with the error code 400 inside the JSON body, so body() is
        // still parsed here.
        assertEquals(400, api.doLogin("13800000001", "").execute().body().getInt("code"));
        assertEquals(200, api.doLogin("13800000001", "1234").execute().body().getInt("code"));
        JSONObject car = api.addAuto(new JSONObject().put("licensePlateNo", "京A12345"))
                .execute().body().getJSONObject("data");
        // The car object keeps the id the server assigned, which is how the edit finds the entry
        // to replace.
        car.put("licensePlateNo", "京B67890");
        assertEquals(200, api.editAuto(car).execute().body().getInt("code"));

        JSONArray autos = api.getUserInfo().execute().body().getJSONObject("data").getJSONArray("autos");
        assertEquals(1, autos.length());
        assertEquals("京B67890", autos.getJSONObject(0).getString("licensePlateNo"));
        assertEquals("北京市朝阳区建国路88号", api.getPolicyAddress("Q1001").execute().body()
                .getJSONObject("data").getString("address"));
        assertEquals(404, api.getPolicyAddress("Q9999").execute().body().getInt("code"));
    }

    @Test
    public void bodyThatIsNotJsonGivesNull() throws Exception {
        assertNull(JsonConverterUtils.create().responseBodyConverter(JSONObject.class, new Annotation[0], null)
                .convert(ResponseBody.create(null, "<html>error</html>")));
    }

    @Test
    public void defaultHandlerAnswersThroughTheCallbackOnly() {
        List<String> answers = new ArrayList<>();
        new DefaultHandler().handler("ping", answers::add);
        // A null callback must not throw, and it adds nothing to answers.
        new DefaultHandler().handler("ping", null);
        assertEquals(List.of("DefaultHandler response data"), answers);
    }
}
