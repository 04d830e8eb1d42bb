/*
 * Runs a face liveness detection session and unpacks liveness result bundles, all through one
 * shared instance. getLivenessFiles decodes a bundle file with a key using native code, reads a
 * length-prefixed JSON index, and writes each listed entry next to the source file as an image or
 * video, returning the paths with a result code. startDetect fills the shared LivenessManager step
 * by step: it validates inputs, loads and hash-checks three model blobs, and checks camera
 * hardware, permission and network. It then emits tracking events and queues an asynchronous
 * license-and-config request whose callback carries the session on. Failures go through the
 * manager's listener instead of being thrown, and getSDKLog drains the buffered tracking log as an
 * encoded string.
 */
package com.megvii.lv5.sdk.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import base.BaseManager;

import builder.StringBuilderHelper;

import com.megvii.lv5.lib.jni.MegAuth;
import com.megvii.lv5.lib.jni.MegDelta;
import com.megvii.lv5.sdk.result.LivenessFile;
import com.megvii.lv5.sdk.result.LivenessFileResult;

import concat.StringConcatHelper;

import liveness.auth.LicenseConfigCallback;
import liveness.auth.LivenessManager;
import liveness.auth.ProtectorLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import javax.crypto.KeyGenerator;

import liveness.core.base.detect.enums.LivenessErrorCode;
import liveness.core.base.detect.enums.ModelType;

import network.DataUtil;
import network.ErrorListener;
import network.JsonRequest;
import network.RequestManager;
import network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import queue.BaseLogic;

import statistics.TrackState;

import tracker.TrackLogger;

import utils.SdkUtil;

/**
 * Reached only through getInstance because the constructor is private; the per-session state lives
 * in the static LivenessManager, not in fields of this object.
 */
public class MegLiveManager extends BaseManager {
   public static final int DETECT_VERITICAL_DISABLE = 3;
   public static final int DETECT_VERITICAL_FRONT = 2;
   public static final int DETECT_VERITICAL_KEEP = 1;
   /**
    * Holds the listener, context, config and biz token for a session; startDetect assigns the
    * listener before any notify call so errors can reach it.
    */
   private static LivenessManager mManager = LivenessManager.Holder.instance;

   /**
    * The instance is created when InstanceHolder is first loaded, which the JVM does once and
    * thread-safely, so no locking is needed here.
    */
   public static MegLiveManager getInstance() {
      return MegLiveManager.InstanceHolder.instance;
   }

   /**
    * Result codes here: 2100 for an empty path or missing file, 2000 for an empty key or a read
    * failure, 3000 when the native libraries fail to load or the index is not JSON or lacks a file
    * array, and 1000 on success. Output files go into the input file's directory and replace files
    * of the same name.
    */
   public LivenessFileResult getLivenessFiles(String filePath, String key) {
      if(TextUtils.isEmpty(filePath)) {
         return new LivenessFileResult(2100);
      } else if(TextUtils.isEmpty(key)) {
         return new LivenessFileResult(2000);
      } else {
         File dataFile = new File(filePath);
         if(dataFile.exists()) {
            try {
               // The native libraries must be loaded before MegDelta can decode; any Throwable,
               // including UnsatisfiedLinkError, maps to 3000.
               System.loadLibrary("megface_v5");
               System.loadLibrary("faceidlivenessv5");
            } catch (Throwable e) {
               return new LivenessFileResult(3000);
            }

            LivenessFileResult result = new LivenessFileResult();
            // Stays 0 unless a catch sets it, and is used only when the readFailed block is left
            // by break.
            int errorCode = 0;

            // break readDone jumps to closing the decoded stream and returning result as filled;
            // break readFailed skips that and returns result with errorCode set instead.
            readFailed: {
               ByteArrayInputStream decodedStream;
               try {
                  readDone: {
                     String parent = dataFile.getParent();
                     FileInputStream fileStream = new FileInputStream(dataFile);
                     ByteArrayOutputStream encodedStream = new ByteArrayOutputStream();
                     // The whole encoded file is gathered in memory in 102400-byte chunks, since
                     // decodeParameter takes the complete byte array.
                     byte[] buffer = new byte[102400];

                     while(true) {
                        int read = fileStream.read(buffer);
                        // read returns -1 at end of file; zero is treated the same, which ends
                        // gathering and starts decoding.
                        if(read <= 0) {
                           encodedStream.flush();
                           encodedStream.close();
                           fileStream.close();
                           // Decoded layout: a 4-byte length, that many bytes of JSON index, then
                           // each entry's bytes back to back in index order.
                           byte[] decoded = MegDelta.decodeParameter(key, encodedStream.toByteArray());
                           decodedStream = new ByteArrayInputStream(decoded);
                           byte[] lengthBytes = new byte[4];
                           decodedStream.read(lengthBytes);
                           // checkedLength rejects a negative length or one larger than the bytes
                           // left, so a corrupt prefix becomes an IOException (code 2000) rather
                           // than a huge allocation.
                           byte[] infoBytes = new byte[checkedLength(SdkUtil.bytesToInt(lengthBytes), decodedStream)];
                           decodedStream.read(infoBytes);
                           JSONObject info = new JSONObject(new String(infoBytes));
                           // optString gives an empty string when livenessType is absent, so the
                           // type is never null.
                           StringBuilder typeBuilder = new StringBuilder();
                           typeBuilder.append("");
                           typeBuilder.append(info.optString("livenessType"));
                           result.setLivenessType(typeBuilder.toString());
                           JSONArray fileArray = info.optJSONArray("file");
                           // Without a file array the result carries code 3000 and no files.
                           if(fileArray != null) {
                              LivenessFile[] files = new LivenessFile[fileArray.length()];
                              int index = 0;

                              while(true) {
                                 // Code 1000 is set only after every entry in the array has been
                                 // written.
                                 if(index >= fileArray.length()) {
                                    result.setLivenessFiles(files);
                                    result.setResultCode(1000);
                                    break;
                                 }

                                 JSONObject fileInfo = fileArray.getJSONObject(index);
                                 String fileType = fileInfo.optString("fileType", "");
                                 String actionType = fileInfo.optString("actionType", "");
                                 // optInt returns 0 when length is missing; a 0-byte buffer then
                                 // reads 0 bytes, remaining hits 0 at once and an empty file is
                                 // recorded.
                                 int remaining = fileInfo.optInt("length");
                                 String fileName;
                                 // Images are named by 1-based position, e.g. entry index 2
                                 // becomes image3.jpg; any other type is written as video.mp4.
                                 if("image".equals(fileType)) {
                                    StringBuilder nameBuilder = new StringBuilder();
                                    nameBuilder.append("image");
                                    nameBuilder.append(index + 1);
                                    nameBuilder.append(".jpg");
                                    fileName = nameBuilder.toString();
                                 } else {
                                    fileName = "video.mp4";
                                 }

                                 // The buffer never exceeds the entry's remaining length, so no
                                 // read takes bytes from the next entry. Example: length 250000
                                 // reads 102400, then 102400, leaving 45200, which resizes the
                                 // buffer to 45200 for the final read.
                                 if(102400 < remaining) {
                                    buffer = new byte[102400];
                                 } else {
                                    buffer = new byte[remaining];
                                 }

                                 File outFile = new File(parent, fileName);
                                 // The existing file of the same name is removed before the new
                                 // stream is opened.
                                 if(outFile.exists()) {
                                    outFile.delete();
                                    outFile.getPath();
                                 }

                                 FileOutputStream outStream = new FileOutputStream(outFile);

                                 while(true) {
                                    read = decodedStream.read(buffer);
                                    // If the decoded data ends before length bytes arrive, the
                                    // entry is still recorded with what was written.
                                    if(read < 0) {
                                       outStream.flush();
                                       outStream.close();
                                       files[index] = new LivenessFile(outFile.getAbsolutePath(), fileType, actionType);
                                       ++index;
                                       break;
                                    }

                                    outStream.write(buffer, 0, read);
                                    remaining -= read;
                                    // Exactly length bytes copied: the entry is closed and
                                    // recorded, and the outer loop moves to the next index.
                                    if(remaining == 0) {
                                       outStream.flush();
                                       outStream.close();
                                       files[index] = new LivenessFile(outFile.getAbsolutePath(), fileType, actionType);
                                       ++index;
                                       break;
                                    }

                                    if(remaining < 102400) {
                                       buffer = new byte[remaining];
                                    }
                                 }
                              }
                           } else {
                              result.setResultCode(3000);
                           }
                           break readDone;
                        }

                        encodedStream.write(buffer, 0, read);
                     }
                  }
               } catch (IOException e) {
                  e.printStackTrace();
                  errorCode = 2000;
                  break readFailed;
               } catch (JSONException e) {
                  e.printStackTrace();
                  errorCode = 3000;
                  break readFailed;
               } catch (Exception e) {
                  errorCode = 2000;
                  break readFailed;
               }

               // Reached only through break readDone; close errors are ignored because all data is
               // already in memory.
               try {
                  decodedStream.close();
               } catch (Exception e) {
               }

               return result;
            }

            result.setResultCode(errorCode);
            return result;
         } else {
            return new LivenessFileResult(2100);
         }
      }
   }

   /**
    * Each failed check reports through the manager and returns. The success path ends by queueing
    * an asynchronous request, so the outcome arrives later through LicenseConfigCallback, not from
    * this call.
    */
   public void startDetect(Context context, MegLiveDetectConfig config, MegLiveDetectListener listener) {
      LivenessManager manager = mManager;
      Objects.requireNonNull(manager);

      // load library
      try {
         System.loadLibrary("megface_v5");
         System.loadLibrary("faceidlivenessv5");
      } catch (Throwable e) {
         // device not support
         if (listener != null) {
            // The listener is stored before notifyError so the error has somewhere to go; with a
            // null listener the failure is silent.
            manager.listener = listener;
            manager.notifyError(LivenessErrorCode.DEVICE_NOT_SUPPORT);
         }
         return;
      }

      // check listener
      if (listener == null) {
         // Every later outcome goes through the listener, so nothing proceeds without one.
         return;
      }
      manager.listener = listener;

      // check input Context
      if (context == null) {
         // Error 1002 carries the bad parameter's name in braces, e.g.
         // ILLEGAL_PARAMETER:{Context}.
         manager.notifyFailure(1002, String.format("ILLEGAL_PARAMETER:{%s}", "Context"));
         return;
      }
      // The application context is stored instead of the passed one and is used by every later
      // step.
      manager.context = context.getApplicationContext();

      // check input MegLiveDetectConfig
      if (config == null) {
         manager.notifyFailure(1002, String.format("ILLEGAL_PARAMETER:{%s}", "MegLiveDetectConfig"));
         return;
      }
      manager.config = config;

      // check bizToken from MegLiveDetectConfig
      if (TextUtils.isEmpty(config.getBizToken())) {
         manager.notifyFailure(1002, String.format("ILLEGAL_PARAMETER:{%s}", "MegLiveDetectConfig:bizToken"));
         return;
      }
      manager.bizToken = config.getBizToken();

      // track start_init event
      TrackState.project = "liveness-sdk";
      // start_init is tracked after bizToken is validated but before the host and model checks, so
      // it is logged even when those fail.
      String bizToken = config.getBizToken();
      JSONObject startEvent;
      try {
         startEvent = new JSONObject();
         startEvent.put("type", "track");
         startEvent.put("project", TrackState.project);
         startEvent.put("event_id", UUID.randomUUID().toString());
         startEvent.put("time", System.currentTimeMillis());
         startEvent.put("event", "start_init");
         JSONObject properties = new JSONObject();
         properties.put("liveness", 4);
         properties.put("biz_token", bizToken);
         properties.put("try_times", 0);
         startEvent.put("properties", properties);
         TrackState.lastEvent = "start_init";
      } catch (JSONException e) {
         e.printStackTrace();
         // A JSONException leaves the event null, and that null is still handed to
         // TrackLogger.track.
         startEvent = null;
      }
      TrackLogger.track(startEvent);

      // check host from MegLiveDetectConfig
      if (TextUtils.isEmpty(config.getHost())) {
         manager.notifyFailure(1002, String.format("ILLEGAL_PARAMETER:{%s}", "MegLiveDetectConfig:host"));
         return;
      }

      // load model
      if (TextUtils.isEmpty(config.getModelPath())) {
         manager.notifyFailure(1002, String.format("ILLEGAL_PARAMETER:{%s}", "MegLiveDetectConfig:modelPath"));
         return;
      }
      Context appContext = manager.context;
      String modelPath = config.getModelPath();
      boolean modelLoaded = false;
      if (!TextUtils.isEmpty(modelPath)) {
         InputStream stream = null;
         try {
            if (!TextUtils.isEmpty(modelPath)) {
               stream = new FileInputStream(modelPath);
            } else {
               stream = new ByteArrayInputStream(null);
            }

            // model file: 4-byte index length, a JSON index of three entries, then the RECT, LMK and ACTION models
            byte[] header = new byte[4];
            stream.read(header);
            // checkedLength bounds the index size by what the stream reports as available; an
            // invalid value throws IOException, which leaves modelLoaded false.
            byte[] indexBytes = new byte[checkedLength(DataUtil.bytesToInt(header), stream)];
            stream.read(indexBytes);
            JSONArray modelIndex = new JSONArray(new String(indexBytes));
            // The index must hold exactly three entries, read in the order RECT, LMK, ACTION; any
            // other count saves nothing and loading fails.
            if (modelIndex.length() == 3) {
               modelIndex.toString();
               JSONObject rectInfo = modelIndex.getJSONObject(0);
               int rectLength = rectInfo.getInt("length");
               String rectMd5 = rectInfo.getString("md5");
               byte[] rectModel = new byte[checkedLength(rectLength, stream)];
               stream.read(rectModel);
               String rectHash = DataUtil.md5(rectModel);
               // Each model must match both the md5 listed in the index and a fixed expected hash.
               // Checks run in sequence, so a mismatch stops before later models are read, while
               // models saved earlier stay saved.
               if (rectHash.equals(rectMd5) && rectHash.equals("A7C19C2CB3D42C134D934DD0505BA7E9")) {
                  SdkUtil.saveModel(appContext, rectModel, ModelType.RECT);
                  JSONObject lmkInfo = modelIndex.getJSONObject(1);
                  int lmkLength = lmkInfo.getInt("length");
                  String lmkMd5 = lmkInfo.getString("md5");
                  byte[] lmkModel = new byte[checkedLength(lmkLength, stream)];
                  stream.read(lmkModel);
                  String lmkHash = DataUtil.md5(lmkModel);
                  if (lmkHash.equals(lmkMd5) && lmkHash.equals("C27B3F8AC13EB854F2EBEDDC38B876E6")) {
                     SdkUtil.saveModel(appContext, lmkModel, ModelType.LMK);
                     JSONObject actionInfo = modelIndex.getJSONObject(2);
                     int actionLength = actionInfo.getInt("length");
                     String actionMd5 = actionInfo.getString("md5");
                     byte[] actionModel = new byte[checkedLength(actionLength, stream)];
                     stream.read(actionModel);
                     String actionHash = DataUtil.md5(actionModel);
                     if (actionMd5.equals(actionHash) && actionHash.equals("2CF3C3BE2E035A96FD7159143ADBF811")) {
                        SdkUtil.saveModel(appContext, actionModel, ModelType.ACTION);
                        modelLoaded = true;
                     }
                  }
               }
            }
         } catch (FileNotFoundException e) {
            e.printStackTrace();
         } catch (IOException e) {
            e.printStackTrace();
         } catch (JSONException e) {
            e.printStackTrace();
         } finally {
            // The stream is closed whether loading succeeded or not.
            if (stream != null) {
               try {
                  stream.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
         }
      }

      // A missing, malformed or mismatched model is reported the same way as an empty modelPath.
      if (!modelLoaded) {
         manager.notifyFailure(1002, String.format("ILLEGAL_PARAMETER:{%s}", "MegLiveDetectConfig:modelPath"));
         return;
      }

      PackageManager packageManager = manager.context.getPackageManager();
      // The plain camera feature denotes a back-facing camera; either it or a front camera is
      // enough to continue.
      boolean hasBackCamera = packageManager.hasSystemFeature("android.hardware.camera");
      boolean hasCamera;
      if (!hasBackCamera && !packageManager.hasSystemFeature("android.hardware.camera.front")) {
         hasCamera = false;
      } else {
         hasCamera = true;
      }

      if (!hasCamera) {
         manager.notifyError(LivenessErrorCode.DEVICE_NOT_SUPPORT);
         return;
      }

      Context permissionContext = manager.context;
      boolean hasCameraPermission;
      // Runtime permissions and Context.checkSelfPermission arrived in API 23; earlier releases
      // query the install-time grant through PackageManager. 0 is PERMISSION_GRANTED.
      if (Build.VERSION.SDK_INT >= 23) {
         hasCameraPermission = permissionContext.checkSelfPermission("android.permission.CAMERA") == 0;
      } else {
         hasCameraPermission = permissionContext.getPackageManager()
               .checkPermission("android.permission.CAMERA", permissionContext.getPackageName()) == 0;
      }
      if (!hasCameraPermission) {
         manager.notifyError(LivenessErrorCode.NO_CAMERA_PERMISSION);
         return;
      }

      Context networkContext = manager.context;
      // "connectivity" is the ConnectivityManager service name.
      NetworkInfo activeNetworkInfo = ((ConnectivityManager) networkContext.getSystemService("connectivity"))
            .getActiveNetworkInfo();
      String airplaneMode = Settings.System.getString(networkContext.getContentResolver(), "airplane_mode_on");
      // -1: airplane mode, 1: connected, 0: not connected
      int networkState;
      // Airplane mode takes priority over an active connection. Example: airplane mode on with
      // Wi-Fi re-enabled gives -1, then type 3, which still passes the check below.
      if (airplaneMode != null && airplaneMode.equalsIgnoreCase("1")) {
         networkState = -1;
      } else if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
         networkState = 1;
      } else {
         networkState = 0;
      }

      // 1: wifi, 2: mobile, 3: airplane mode, 0: none
      int networkType;
      if (networkState == 1) {
         NetworkInfo currentNetworkInfo = ((ConnectivityManager) networkContext.getSystemService("connectivity"))
               .getActiveNetworkInfo();
         if (currentNetworkInfo != null) {
            // Type 1 is Wi-Fi and type 0 is mobile; any other type, or a state other than
            // CONNECTED, yields 0 and fails the network check.
            int type = currentNetworkInfo.getType();
            NetworkInfo.State state = currentNetworkInfo.getState();
            if (type == 1 && state == NetworkInfo.State.CONNECTED) {
               networkType = 1;
            } else if (type == 0 && state == NetworkInfo.State.CONNECTED) {
               networkType = 2;
            } else {
               networkType = 0;
            }
         } else {
            networkType = 0;
         }
      } else {
         if (networkState == 0) {
            networkType = 0;
         } else if (networkState == -1) {
            networkType = 3;
         } else {
            networkType = 0;
         }
      }

      // Only type 0 stops detection; airplane mode (3) is let through.
      if (networkType == 0) {
         manager.notifyError(LivenessErrorCode.NETWORK_ERROR);
         return;
      }

      // track set_header event
      Context headerContext = manager.context;
      TrackState.project = "liveness-sdk";
      String headerBizToken = config.getBizToken();
      HashMap<String, Object> header = new HashMap<>();
      String hostVersion = "";
      // zid persists in preferences: a random UUID, Base64-encoded, created once when none is
      // stored.
      String zid = (String) SdkUtil.getPreference(headerContext, "megvii_liveness_uuid", "");
      if ("".equals(zid)) {
         zid = Base64.encodeToString(UUID.randomUUID().toString().getBytes(), 0);
         SdkUtil.putPreference(headerContext, "megvii_liveness_uuid", zid);
      }
      // Base64 flag 0 (DEFAULT) appends line breaks, so newlines, carriage returns and spaces are
      // stripped before the value is sent.
      header.put("zid", zid.replaceAll("\r|\n| ", ""));
      header.put("user_brand", Build.BRAND);
      header.put("user_model", Build.MODEL);
      header.put("user_os", "Android_" + Build.VERSION.RELEASE);
      header.put("sdk_version", "MegLiveStill 5.4.1A");
      header.put("sdk_name", "MegLiveStill 5.4.1A");
      header.put("sdk_type", "MegLiveStill 5.4.1A");
      header.put("log_id", 1);
      header.put("sdk_language", (String) SdkUtil.getPreference(headerContext, "megvii_liveness_language", ""));
      ((Integer) SdkUtil.getPreference(headerContext, "megvii_liveness_platform", 1)).intValue();
      header.put("platform", "faceid");
      String hostPackage;
      try {
         // When the package lookup throws NameNotFoundException, an empty string is sent in its
         // place.
         hostPackage = headerContext.getPackageManager().getPackageInfo(headerContext.getPackageName(), 0).packageName;
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
         hostPackage = "";
      }
      header.put("host_app", hostPackage);
      String hostAppVersion;
      try {
         hostAppVersion = headerContext.getPackageManager().getPackageInfo(headerContext.getPackageName(), 0).versionName;
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
         hostAppVersion = "";
      }
      header.put("host_app_version", hostAppVersion);
      header.put("biz_token", headerBizToken);
      JSONObject headerEvent;
      try {
         // The header map becomes the properties of a profile_set event, unlike the track events
         // before and after it.
         JSONObject properties = new JSONObject(header);
         headerEvent = new JSONObject();
         headerEvent.put("properties", properties);
         headerEvent.put("time", System.currentTimeMillis());
         headerEvent.put("type", "profile_set");
         headerEvent.put("project", TrackState.project);
         headerEvent.put("event_id", UUID.randomUUID().toString());
         headerEvent.put("event", "set_header");
         TrackState.lastEvent = "set_header";
      } catch (JSONException e) {
         e.printStackTrace();
         headerEvent = null;
      }
      TrackLogger.track(headerEvent);

      // track start_get_license_and_config event
      TrackState.project = "liveness-sdk";
      // start_get_license_and_config is logged before the license path, auth message and request
      // are prepared.
      String licenseBizToken = config.getBizToken();
      JSONObject licenseEvent;
      try {
         licenseEvent = new JSONObject();
         licenseEvent.put("type", "track");
         licenseEvent.put("project", TrackState.project);
         licenseEvent.put("event_id", UUID.randomUUID().toString());
         licenseEvent.put("time", System.currentTimeMillis());
         licenseEvent.put("event", "start_get_license_and_config");
         JSONObject properties = new JSONObject();
         properties.put("liveness", 4);
         properties.put("biz_token", licenseBizToken);
         properties.put("try_times", 0);
         licenseEvent.put("properties", properties);
         TrackState.lastEvent = "start_get_license_and_config";
      } catch (JSONException e) {
         e.printStackTrace();
         licenseEvent = null;
      }
      TrackLogger.track(licenseEvent);

      // set license directory
      Context licenseContext = manager.context;
      // The native license path is set under the app's private files directory as tmp_data, before
      // the other MegAuth call below; it is empty only when the context is null.
      String licencePath;
      if (licenseContext == null) {
         licencePath = "";
      } else {
         File filesDir = licenseContext.getFilesDir();
         licencePath = new File(filesDir, "tmp_data").getAbsolutePath();
      }
      MegAuth.nativeSetLicencePath(licencePath);

      // check need update license
      int updateLicense = DataUtil.getLicenseTime(manager.context) > 0L ? 0 : 1;
      System.currentTimeMillis();

      // get auth message
      String authMessage = MegAuth.nativeGetContext(UUID.randomUUID().toString(), "MegLiveStill 3.0.0A");

      // generate AES key
      String aesKey;
      // A fresh 128-bit AES key is made per call, sent in the request and handed to
      // LicenseConfigCallback. If AES is unavailable, an empty key is used instead.
      try {
         KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
         keyGenerator.init(128);
         aesKey = DataUtil.encodeBytes(keyGenerator.generateKey().getEncoded());
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
         aesKey = "";
      }

      // build request data
      JSONObject requestData = new JSONObject();
      String encodedData;
      try {
         requestData.put("biz_token", config.getBizToken());
         requestData.put("auth_msg", authMessage);
         Context signatureContext = manager.context;
         requestData.put("apk_signature", SdkUtil.getApkSignature(signatureContext, signatureContext.getPackageName()));
         Context checkContext = manager.context;
         SdkUtil.getApkSignature(checkContext, checkContext.getPackageName());
         requestData.put("version", "MegLiveStill 5.4.1A");
         requestData.put("bundle_id", manager.context.getPackageName());
         requestData.put("key", aesKey);
         requestData.put("is_update_license", updateLicense);
         requestData.put("os", "android");
         JSONObject model = new JSONObject();
         model.put("model", Build.MODEL);
         model.put("version", Build.VERSION.RELEASE);
         requestData.put("model", model.toString());
         if (!TextUtils.isEmpty(config.getLanguage())) {
            requestData.put("language", config.getLanguage());
         }

         // A device id is generated and saved once, then reused on later calls.
         String deviceId = SdkUtil.getDeviceId(manager.context);
         if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            SdkUtil.saveDeviceId(manager.context, deviceId);
         }
         requestData.put("device_id", deviceId);

         // Root status comes from an optionally loaded class by reflection on a static isRoot
         // method; if that class is absent or reflection throws one of the caught exceptions,
         // is_root stays 0.
         Class<?> protectorClass = ProtectorLoader.getInstance().protectorClass;
         int isRoot = 0;
         if (protectorClass != null) {
            try {
               isRoot = ((Boolean) protectorClass.getMethod("isRoot").invoke(null)).booleanValue() ? 1 : 0;
            } catch (NoSuchMethodException e) {
               e.printStackTrace();
            } catch (IllegalAccessException e) {
               e.printStackTrace();
            } catch (InvocationTargetException e) {
               e.printStackTrace();
            }
         }

         JSONObject deviceRisk = new JSONObject();
         deviceRisk.put("is_root", isRoot);
         requestData.put("init_device_risk", deviceRisk.toString());
         requestData.toString();
         // The request JSON is encoded by native MegDelta, then Base64 with flag 2 (NO_WRAP), so
         // the value has no line breaks.
         encodedData = Base64.encodeToString(MegDelta.encodeDelta(requestData.toString().getBytes()), 2);
      } catch (JSONException e) {
         // Any JSONException while building leaves encodedData null, which is reported as
         // request_data_is_null.
         encodedData = null;
      }

      if (encodedData == null) {
         manager.notifyFailure(1002, String.format("ILLEGAL_PARAMETER:{%s}", "request_data_is_null"));
         return;
      }

      // get server license
      RequestManager requestManager = RequestManager.getInstance();
      Context requestContext = manager.context;
      String host = config.getHost();
      String requestBizToken = config.getBizToken();
      // The callback gets the manager, config and the same AES key sent in the request; both the
      // response and error listeners below wrap it.
      LicenseConfigCallback callback = new LicenseConfigCallback(manager, config, aesKey);
      Objects.requireNonNull(requestManager);
      HashMap params = new HashMap<>();
      // biz_token goes into params only when non-null, while data always carries the encoded
      // payload.
      if (requestBizToken != null) {
         params.put("biz_token", requestBizToken);
      }
      params.put("data", encodedData);
      HashMap headers = new HashMap<>();
      // User-Agent is built as SDK id, package, app version and language joined by slashes, e.g.
      // ending in com.example.app/2.0/en.
      StringBuilder userAgent = StringBuilderHelper.create("Acme-SDK/MegLiveStill 5.4.1A/");
      String requestPackage;
      try {
         requestPackage = requestContext.getPackageManager().getPackageInfo(requestContext.getPackageName(), 0).packageName;
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
         requestPackage = "";
      }
      StringBuilder userAgentWithPackage = userAgent.append(requestPackage).append("/");
      try {
         // hostVersion starts empty, so a lookup failure leaves that segment blank.
         hostVersion = requestContext.getPackageManager().getPackageInfo(requestContext.getPackageName(), 0).versionName;
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }
      headers.put("User-Agent",
            userAgentWithPackage.append(hostVersion).append("/").append(Locale.getDefault().getLanguage()).toString());
      String url = StringConcatHelper.concat(new StringBuilder(), host, "/faceid/v5/sdk/internal/get_license_and_config");
      JsonRequest request = new JsonRequest(1, url, new ResponseListener(callback), new ErrorListener(callback), params, headers);
      // The timeout on the shared queue is set before the request is added.
      BaseLogic.getInstance(requestContext).timeout = 2000;
      BaseLogic.getInstance(requestContext).add(request);
   }

   private MegLiveManager() {
   }

   /**
    * Uses available() as the upper bound. For the ByteArrayInputStream in getLivenessFiles that is
    * the exact count of unread bytes, e.g. after reading 4 of 100 bytes, 96 remain and a length of
    * 200 throws.
    */
   private static int checkedLength(int length, InputStream stream) throws IOException {
      if (length < 0 || length > stream.available()) {
         throw new IOException("Invalid length: " + length);
      }
      return length;
   }

   /**
    * Takes and clears the shared buffer, so each logged entry is returned once. An empty buffer or
    * an empty encoding result returns an empty string, and the buffer is cleared in that case too.
    */
   public String getSDKLog() {
      String log = TrackLogger.logBuffer;
      TrackLogger.logBuffer = "";
      if(!TextUtils.isEmpty(log)) {
         byte[] encoded = MegDelta.encodeDelta(log.getBytes());
         if(encoded != null && encoded.length != 0) {
            // NO_WRAP keeps the encoded log on a single line.
            log = Base64.encodeToString(encoded, 2);
            return log;
         }
      }

      log = "";
      return log;
   }

   /**
    * Loaded only when getInstance first reads instance, which creates the single manager lazily.
    */
   public static final class InstanceHolder {
      public static final MegLiveManager instance = new MegLiveManager();
   }
}
