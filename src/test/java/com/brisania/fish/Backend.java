package com.brisania.fish;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.brisania.fish.util.PrefsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** Starts the backend stand-in (stubs/server) once per test run, in its own JVM. */
public final class Backend {

    /**
     * Read and written only inside the synchronized start().
     */
    private static boolean started;

    private Backend() {
    }

    public static synchronized void start() throws Exception {
        if (started || listening()) {
            started = true;
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Runs the server class from this test classpath on the same JVM. The tlsDir property must
        // name the directory holding server.p12. All output goes to target/backend.log.
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "server.BackendServer",
                System.getProperty("tlsDir") + "/server.p12").redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(new File("target/backend.log"))).start();
        // Kills the child when the test JVM exits, so port 443 is free for the next run.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Polls every 100 ms for up to 30 s. It fails at once if the process has already exited;
        // the reason is in the log.
        long deadline = System.currentTimeMillis() + 30000;
        while (!listening()) {
            if (System.currentTimeMillis() > deadline || !process.isAlive()) {
                throw new IllegalStateException("backend stand-in did not start");
            }
            Thread.sleep(100);
        }
        started = true;
    }

    private static boolean listening() {
        try (Socket ignored = new Socket("127.0.0.1", 443)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Starts the stand-in and signs a fresh user id in, kept as the app keeps it ("uid" in its prefs). */
    public static long signIn() throws Exception {
        start();
        long uid = System.nanoTime() % 1000000 + 1;
        PrefsUtils.putLong(RuntimeEnvironment.getApplication(), "uid", uid);
        return uid;
    }

    /** A small picture file in the app's cache, as a camera or the gallery would leave one. */
    public static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF29ACFF);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A plain GET to the stand-in, outside the app, for checking its state. */
    public static byte[] fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Statuses of 400 and above are read from the error stream, so callers get the body rather
        // than an IOException.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return in.readAllBytes();
        }
    }

    public static String get(String url) throws Exception {
        return new String(fetch(url), StandardCharsets.UTF_8);
    }

    /** Posts a diary to the stand-in as the upload service does, pictures by download URL; its id. */
    public static long postDiary(long uid, String content, String... pictureUrls) throws Exception {
        StringBuilder keys = new StringBuilder();
        for (String url : pictureUrls) {
            // Each key is the last path segment of a download URL: ".../download/k1" and
            // ".../download/k2" give "k1,k2".
            keys.append(keys.length() == 0 ? "" : ",").append(url.substring(url.lastIndexOf('/') + 1));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://www.app-host.example/api/topic/save").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            // Only the content is URL-encoded. The uid and keys go as they are.
            out.write(("createdBy=" + uid + "&diaryContent=" + URLEncoder.encode(content, StandardCharsets.UTF_8)
                    + "&diaryPictures=" + keys).getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getLong("id");
    }

    /** Stores a file in the stand-in as the app's Qiniu upload does; returns its download URL. */
    public static String upload(byte[] file) throws Exception {
        String token = new JSONObject(get("https://www.diary-upload.example/api/qiniu/token?uid=1&type=image"))
                .getString("uptoken");
        HttpURLConnection connection = (HttpURLConnection) new URL("http://up.qiniup.com/").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0undary");
        try (OutputStream out = connection.getOutputStream()) {
            // Two parts, the token field and then the file, each opened with the boundary and
            // CRLFs. The closing "--b0undary--" ends the body.
            out.write(("--b0undary\r\nContent-Disposition: form-data; name=\"token\"\r\n\r\n" + token
                    + "\r\n--b0undary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"f\"\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            out.write(file);
            out.write("\r\n--b0undary--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        // The attachmentId becomes the last path segment of the URL, which is the form postDiary
        // turns back into a key.
        String key = new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getString("attachmentId");
        return "http://www.app.example/commons/attachment/download/" + key;
    }

    /** Registers a user in the stand-in as the app's captcha and register calls do; returns its uid. */
    public static long newUser(String phone, String password, String nickname) throws Exception {
        get("http://www.appserver.example/text/send/regist?account=" + phone);
        get("http://www.appserver.example/regist?gender=0&phone=" + phone + "&password=" + password
                + "&nickname=" + java.net.URLEncoder.encode(nickname, "UTF-8"));
        // Logging in with the same phone and password is how the new account's userId is read
        // back.
        return new JSONObject(get("https://www.angler-app.example/login/rest?loginType=meetstudio&account=" + phone
                + "&password=" + password)).getLong("userId");
    }

    /** Runs the main looper until the condition holds; Volley and the app deliver there. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        // After 20 s this returns silently. The caller's next assertion is what reports a timeout.
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Each pass runs what Volley and the app have posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
