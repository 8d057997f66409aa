/*
 * STAND-IN for the app's backend: the AES session negotiation that RsaSupportService talks to.
 * "getAesNegoConfig" hands out the server's RSA public key and the actions that need a session
 * (data file aes_actions.json plus StandInServer.aesActions); "negoAesSession" takes the client's AES key,
 * RSA-encrypted with that public key, and answers a new session key. Requests that carry an unknown
 * session key are answered 799 by StandInServer itself.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

public class NetworkActions {

    public static void register(StandInServer server) {
        server.aesActions.addAll(JSON.parseObject(StandInServer.data("aes_actions.json")).getJSONArray("AesActions").toJavaList(String.class));
        KeyPair[] rsa = new KeyPair[1];
        server.on("getAesNegoConfig", call -> {
            Map<String, Object> fields = new LinkedHashMap<>();
            fields.put("PublicKey", Base64.getEncoder().encodeToString(keys(rsa).getPublic().getEncoded()));
            fields.put("AesActions", server.aesActions);
            return StandInServer.ok(fields);
        });
        server.on("negoAesSession", call -> {
            String key = call.form.containsKey("key") ? call.form.get("key") : call.query.get("key");
            if (key == null) {
                return StandInServer.error("1", "no key");
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys(rsa).getPrivate());
            String aesKey = new String(cipher.doFinal(Base64.getDecoder().decode(key)), StandardCharsets.UTF_8);
            String sessionKey = UUID.randomUUID().toString();
            server.sessions().put(sessionKey, aesKey);
            Map<String, Object> fields = new LinkedHashMap<>();
            fields.put("SessionKey", sessionKey);
            return StandInServer.ok(fields);
        });
    }

    private static synchronized KeyPair keys(KeyPair[] rsa) throws Exception {
        if (rsa[0] == null) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            rsa[0] = g.generateKeyPair();
        }
        return rsa[0];
    }
}
