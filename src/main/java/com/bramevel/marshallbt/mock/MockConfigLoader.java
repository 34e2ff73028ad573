/*
 * Downloads the mock configuration over HTTPS with Basic authentication, saves it as a JSON file
 * in external storage, then reads that file back into a MockConfig of MockSpeaker devices bound to
 * the given MockSDK. fetchConfig() runs the two steps in order, so parsing reads the copy just
 * written, and a failed download throws before parsing starts. Both steps block on network and
 * file I/O; MockSDK calls fetchConfig from a worker thread.
 */
package com.bramevel.marshallbt.mock;

import android.os.Environment;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.device.DeviceInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class MockConfigLoader {

    private static final String CONFIG_FILE_NAME = "mock_config.json";
    private static final String AUTH_USER = "YOUR_USERNAME";
    private static final String AUTH_PASSWORD = "YOUR_PASSWORD";
    private static final int BUFFER_SIZE = 4096;
    /**
     * The value is "Basic " plus the Base64 of user:password; NO_WRAP keeps the encoding on one
     * line, since a header value cannot contain line breaks.
     */
    private static final String AUTH_HEADER = "Basic " + Base64.encodeToString((AUTH_USER + ":" + AUTH_PASSWORD).getBytes(), Base64.NO_WRAP);
    private static final String ENCODING = "UTF-8";
    /**
     * Resolved once when the class loads; the download and the parse both build their path from
     * it, so they agree on the file location.
     */
    private static final String STORAGE_DIR = Environment.getExternalStorageDirectory().getPath();
    private static final String CONFIG_URL = "https://repo.example/artifactory/mock/test/" + CONFIG_FILE_NAME;
    private static final String KEY_CONTINUOUS_SCAN = "continuousScan";
    private static final String KEY_SCAN_DELAY = "scanDelay";
    /**
     * The device array sits under this key, and each entry in it uses the per-device keys that
     * follow.
     */
    private static final String KEY_DEVICES = "devs";
    private static final String KEY_HAS_UPDATE = "hasUpdate";
    private static final String KEY_CONNECTED = "connected";
    private static final String KEY_PLAYING = "playing";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";

    /**
     * Handed to every MockSpeaker built from the file, so their volume calls go through this same
     * MockSDK.
     */
    private MockSDK mockSdk;

    public MockConfigLoader(@NonNull MockSDK mockSdk) {
        this.mockSdk = mockSdk;
    }

    /**
     * Streams the response body into STORAGE_DIR/CONFIG_FILE_NAME, replacing any earlier copy.
     * HttpURLConnection throws IOException from getInputStream for error responses, and the output
     * file is opened only after that call, so a rejected request leaves no new file.
     */
    private void downloadConfigFile() throws IOException {
        URL url = new URL(CONFIG_URL);
        HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            httpConn.setRequestProperty("Authorization", AUTH_HEADER);
            // inputStream for the HTTP response
            inputStream = httpConn.getInputStream();
            File storage = new File(STORAGE_DIR);
            if (!storage.exists()) {
                storage.mkdirs();
            }
            outputStream = new FileOutputStream(STORAGE_DIR + "/" + CONFIG_FILE_NAME);
            int bytesRead;
            byte[] buffer = new byte[BUFFER_SIZE];
            // read returns -1 at end of stream, and each chunk is written with its actual length;
            // for example, a 5000-byte body can arrive as writes of 4096 and 904 bytes.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } finally {
            // The nested finally blocks make each release run even if the one before it throws:
            // first the output file, then the response stream, then the connection.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } finally {
                    httpConn.disconnect();
                }
            }
        }
    }

    /**
     * json-simple gives Long for numbers and Boolean for true/false, which is why the casts are
     * needed. A missing key or a wrong type raises NullPointerException or ClassCastException, not
     * ParseException.
     */
    private MockConfig parseConfigFile() throws IOException, ParseException {
        File configFile = new File(STORAGE_DIR + "/" + CONFIG_FILE_NAME);
        List<String> updateDevices = new ArrayList<>();
        JSONParser parser = new JSONParser();
        JSONObject mainObject;
        FileInputStream fileInputStream = new FileInputStream(configFile);
        try {
            mainObject = (JSONObject) parser.parse(new InputStreamReader(fileInputStream, ENCODING));
        } finally {
            // Closed right after parsing, so the file is released before the parsed objects are
            // walked.
            fileInputStream.close();
        }
        MockConfig.MockConfigBuilder builder = new MockConfig.MockConfigBuilder()
                .setScanDelay(((Long) mainObject.get(KEY_SCAN_DELAY)).intValue())
                .setContinuousScan((Boolean) mainObject.get(KEY_CONTINUOUS_SCAN));
        JSONArray deviceArray = (JSONArray) mainObject.get(KEY_DEVICES);
        List<BaseDevice> devices = new ArrayList<>();
        for (Object o : deviceArray) {
            JSONObject object = (JSONObject) o;
            String name = (String) object.get(KEY_NAME);
            String id = (String) object.get(KEY_ID);
            boolean isPlaying = (Boolean) object.get(KEY_PLAYING);
            boolean isConnected = (Boolean) object.get(KEY_CONNECTED);
            boolean hasUpdate = (Boolean) object.get(KEY_HAS_UPDATE);
            // Every entry becomes a MockSpeaker of type MOCK with a fixed group and color; only
            // the id and the name come from the file.
            BaseDevice baseDeviceWrapper = new MockSpeaker(new DeviceInfo(id, DeviceInfo.DeviceType.MOCK, DeviceInfo.DeviceGroup.SPEAKER, name, DeviceInfo.DeviceColor.P1), mockSdk);
            baseDeviceWrapper.getBaseDeviceStateController().commands.setPlaying(isPlaying);
            // A true connected flag maps to READY_TO_CONNECT, not CONNECTED, so loaded devices
            // skip MockDeviceState's delayed CONNECTING step; false maps to DISCONNECTED.
            baseDeviceWrapper.getBaseDeviceStateController().commands.onConnectionStateChanged(isConnected ? BaseDevice.ConnectionState.READY_TO_CONNECT : BaseDevice.ConnectionState.DISCONNECTED);
            devices.add(baseDeviceWrapper);
            // Only the id is collected, and the device's own OTA state is not set. Example:
            // {id:"a1", connected:true, hasUpdate:true} yields a READY_TO_CONNECT speaker and
            // updateDevices ["a1"].
            if (hasUpdate) {
                updateDevices.add(id);
            }
        }
        builder.setDevices(devices).setUpdateDevices(updateDevices);
        return builder.build();
    }

    @NonNull
    public MockConfig fetchConfig() throws IOException, ParseException {
        downloadConfigFile();
        return parseConfigFile();
    }

}
