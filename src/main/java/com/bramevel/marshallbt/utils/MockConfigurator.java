/*
 * Builds a MockConfig from a JSON file fetched over HTTP. getMockConfiguration first downloads the
 * file with Basic authentication into external storage, then reads that saved copy back, turning
 * each entry of the device array into a MockSpeaker bound to the given MockSDK. The two steps
 * share only the file path, so parsing reads what the download just wrote, and a failed download
 * throws before any parsing starts.
 */
package com.bramevel.marshallbt.utils;

import android.os.Environment;
import android.util.Base64;

import com.bramevel.marshallbt.model.adapters.mock.MockSDK;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.device.DeviceInfo;
import com.bramevel.marshallbt.model.device.mock.MockSpeaker;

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

public class MockConfigurator {

    private static final String INPUT_CONFIGURATION_PATH = "https://artifacts.example/artifactory/test/mock_config.json";

    private static final String CONFIG_FILE_NAME = "mock_config.json";
    /**
     * Evaluated once at class load, so the output directory is fixed for the life of the process.
     */
    private static final String OUTPUT_CONFIGURATION_PATH = Environment.getExternalStorageDirectory().getPath();
    private static final String DEFAULT_CODING = "UTF-8";
    private static final int BUFFER_SIZE = 4096;

    private static final String JSON_KEY_SCAN_DELAY = "scanDelay";
    private static final String JSON_KEY_CONTINUOUS_SCAN = "continuousScan";
    private static final String JSON_KEY_DEVS = "devs";
    private static final String JSON_KEY_HAS_UPDATE = "hasUpdate";

    private static final String JSON_KEY_NAME = "name";
    private static final String JSON_KEY_ID = "id";
    private static final String JSON_KEY_PLAYING = "playing";
    private static final String JSON_KEY_CONNECTED = "connected";

    private static final String WEB_USER_NAME = "USERNAME_PLACEHOLDER";
    private static final String WEB_PASSWORD = "PASSWORD_PLACEHOLDER";

    /**
     * Standard HTTP Basic credentials: user and password joined by a colon and Base64 encoded;
     * NO_WRAP keeps the value free of line breaks, which a header value cannot hold.
     */
    private static final String basicAuth = "Basic "
            + Base64.encodeToString((WEB_USER_NAME + ":" + WEB_PASSWORD).getBytes(),
            Base64.NO_WRAP);

    private MockSDK mockSDK;

    public MockConfigurator(MockSDK mockSDK) {
        this.mockSDK = mockSDK;
    }

    public MockConfig getMockConfiguration() throws IOException, ParseException {
        getConfigurationFile();
        return parseConfigFile();
    }

    private void getConfigurationFile() throws IOException {
        URL url = new URL(INPUT_CONFIGURATION_PATH);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestProperty("Authorization", basicAuth);
        // Opening the input stream sends the request; an error status surfaces as an IOException
        // here, and the disconnect in finally runs in either case.
        try (InputStream input = conn.getInputStream()) {
            File pathF = new File(OUTPUT_CONFIGURATION_PATH);
            if (!pathF.exists()) {
                pathF.mkdirs();
            }
            // Overwrites any earlier copy; bytes are copied as received, without decoding, in
            // chunks of up to BUFFER_SIZE.
            try (FileOutputStream output = new FileOutputStream(OUTPUT_CONFIGURATION_PATH + "/" + CONFIG_FILE_NAME)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int bytesRead = -1;
                while ((bytesRead = input.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
            }
        } finally {
            conn.disconnect();
        }
    }

    private MockConfig parseConfigFile() throws IOException, ParseException {
        String path = OUTPUT_CONFIGURATION_PATH + "/" + CONFIG_FILE_NAME;
        File configFile = new File(path);
        List<String> updateList = new ArrayList<>();

        JSONParser parser = new JSONParser();
        JSONObject json;
        try (InputStream is = new FileInputStream(configFile)) {
            // json-simple gives whole numbers as Long and true/false as Boolean, which is why the
            // casts below unbox those types; a missing key yields null and fails on unboxing with
            // a NullPointerException.
            json = (JSONObject) parser.parse(new InputStreamReader(is, DEFAULT_CODING));
        }
        MockConfig.Builder configBuilder = new MockConfig.Builder()
                .setScanDelay(((Long) json.get(JSON_KEY_SCAN_DELAY)).intValue())
                .setContinuousScan((boolean) json.get(JSON_KEY_CONTINUOUS_SCAN));

        JSONArray jsonArray = (JSONArray) json.get(JSON_KEY_DEVS);
        List<BaseDevice> baseDevices = new ArrayList<>();
        for (Object o : jsonArray) {
            JSONObject device = (JSONObject) o;
            String name = (String) device.get(JSON_KEY_NAME);
            String id = (String) device.get(JSON_KEY_ID);
            boolean playing = (boolean) device.get(JSON_KEY_PLAYING);
            boolean connected = (boolean) device.get(JSON_KEY_CONNECTED);
            boolean hasUpdate = (boolean) device.get(JSON_KEY_HAS_UPDATE);

            // Type, group and color are fixed for every mock device; only id and name come from
            // the file.
            DeviceInfo.DeviceType type = DeviceInfo.DeviceType.MOCK;
            DeviceInfo.DeviceGroup group = DeviceInfo.DeviceGroup.SPEAKER;
            DeviceInfo.DeviceColor color = DeviceInfo.DeviceColor.BLACK;
            DeviceInfo deviceInfo = new DeviceInfo(id, type, group, name,
                    color, false);
            BaseDevice baseDevice = new MockSpeaker(deviceInfo, mockSDK);
            baseDevice.getBaseDeviceStateController().inputs.setPlaying(playing);

            // A connected entry starts as READY_TO_CONNECT, any other as DISCONNECTED.
            baseDevice.getBaseDeviceStateController().inputs.requestConnectionState(connected
                    ? BaseDevice.ConnectionState.READY_TO_CONNECT : BaseDevice.ConnectionState.DISCONNECTED);

            baseDevices.add(baseDevice);

            // Ids, not devices, are collected, so duplicate ids in the file give duplicate entries
            // here.
            if (hasUpdate) {
                updateList.add(id);
            }

        }
        configBuilder.setDevices(baseDevices).setUpdateDevices(updateList);
        return configBuilder.create();
    }
}
