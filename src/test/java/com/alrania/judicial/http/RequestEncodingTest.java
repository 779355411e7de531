/*
 * Checks that request parameters arrive whole in both of the app's forms: req as a GET query
 * parameter, and req as a POST form field. The same JSON is sent both ways through the app's
 * Retrofit client, and the calls the stub server recorded are read back. The Content value mixes
 * Chinese, spaces, '+', '/', '=' and '%', which URL and form encoding treat specially, so an
 * encoding or decoding slip at either end shows as a mismatch.
 */
package com.alrania.judicial.http;

import static org.junit.Assert.assertEquals;

import com.alrania.judicial.stub.StubServer;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

@RunWith(RobolectricTestRunner.class)
public class RequestEncodingTest {

    /** The two forms TGAPIService sends req in. */
    interface Service {
        /**
         * Both methods carry method and v as query parameters; only the place of req differs.
         */
        @GET("APIService.aspx/")
        Call<ResponseBody> get(@Query("method") String method, @Query("v") String v, @Query("req") String req);

        @FormUrlEncoded
        @POST("APIService.aspx/")
        Call<ResponseBody> post(@Query("method") String method, @Query("v") int v, @Field("req") String req);
    }

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void parametersArriveIntactAsQueryAndAsForm() throws Exception {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("Mobile", "13800000001");
        parameters.add("Content", "民法典 第一编+总则/第1条 = 100%");
        parameters.add("ExamID", 38);
        parameters.add("Answers", new JSONArray().put("A").put("甲"));
        // The one req string built here is sent both ways, so any difference between the calls
        // comes from the transport alone.
        String req = parameters.getJson(parameters);

        Service service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(Service.class);
        // The stub does not serve Test.Echo and answers 404, yet the checks below rely on it
        // having recorded the call anyway.
        assertEquals(404, service.get("Test.Echo", "1", req).execute().code());
        assertEquals(404, service.post("Test.Echo", 2, req).execute().code());

        List<StubServer.Call> calls = server.calls();
        // The last two recorded calls are this test's GET and then its POST.
        for (StubServer.Call call : calls.subList(calls.size() - 2, calls.size())) {
            assertEquals("Test.Echo", call.method);
            assertEquals("13800000001", call.get("Mobile"));
            assertEquals("民法典 第一编+总则/第1条 = 100%", call.get("Content"));
            assertEquals("38", call.get("ExamID"));
            // The JSONArray arrives as its JSON text, with the Chinese element intact.
            assertEquals("[\"A\",\"甲\"]", call.get("Answers"));
        }
        // v tells the two calls apart: the GET sent the string "1", the POST the int 2.
        assertEquals("1", calls.get(calls.size() - 2).get("v"));
        assertEquals("2", calls.get(calls.size() - 1).get("v"));
    }
}
