package server;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class BackendTest {

    @BeforeClass
    public static void up() {
        Backend.start();
    }

    @AfterClass
    public static void down() {
        Backend.stop();
    }

    @Test
    public void registerWithTheLoggedCodeThenLogIn() throws Exception {
        String phone = "13712345678";
        assertEquals(1, post("Account/SendVerificationCode", "{\"Phone\":\"" + phone + "\",\"VcType\":\"1\"}").get("State").getAsInt());
        String code = Backend.lastSmsCode(phone);
        assertNotNull(code);
        JsonObject reg = post("Account/Register", "{\"Phone\":\"" + phone + "\",\"AccountPwd\":\"pw\",\"Code\":\"" + code + "\",\"DeviceType\":2}");
        assertEquals(1, reg.get("State").getAsInt());

        JsonObject wrong = post("Account/Login", "{\"Phone\":\"" + phone + "\",\"AccountPwd\":\"other\",\"DeviceType\":2}");
        assertEquals(0, wrong.get("State").getAsInt());
        JsonObject self = post("Account/Login", "{\"Phone\":\"" + phone + "\",\"AccountPwd\":\"pw\",\"DeviceType\":2}").getAsJsonObject("Data");
        assertEquals(reg.get("Data").getAsInt(), self.get("Id").getAsInt());
        assertEquals(0, self.get("RegisterProgress").getAsInt());
        assertEquals(1, post("Account/AutoLogin", "{\"AutoKey\":\"" + self.get("AutoKey").getAsString() + "\",\"deviceType\":2}").get("State").getAsInt());
    }

    static JsonObject post(String endpoint, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/api/v1/" + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(Backend.readAll(in), UTF_8)).getAsJsonObject();
        }
    }
}
