/*
 * Caches each device's sub_type and ext_type by serial number and saves the cache as JSON in a
 * file named local_json under the app's files directory. One shared instance loads the file when
 * it is first created. getDevType reads the cache. setDevType either fills a DevInfo from the
 * cache or records a new device and rewrites the whole file. The file holds one object whose
 * dev_local_type_info array lists sn, ext_type and sub_type for each device.
 */
package com.ixnezo.utils;

import android.content.Context;

import com.ixnezo.clib.DevInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DevLocalInfoUtil {
	public static final class DevType {
		public int sub_type;
		public int ext_type;
	}
	
	private final static String DEVLOCAL_TYPE_JSON = "dev_local_type_info";
	private static final String DEVLOCAL_EXT_TYPE = "ext_type";
	private static final String DEVLOCAL_SUB_TYPE = "sub_type";
	private static final String DEVLOCAL_SN = "sn";
	private static final String DEVLOCAL_JSON_DATA_FILE_NAME = "local_json";
	/**
	 * Three parallel lists: index i in each refers to the same device, so every add or clear
	 * touches all three.
	 */
	private ArrayList<Long> devSn = new ArrayList<Long>(10);
	private ArrayList<Integer> devExtType = new ArrayList<Integer>(10);
	private ArrayList<Integer> devSubType = new ArrayList<Integer>(10);

	private static DevLocalInfoUtil instance_ = null;
	private File jsonFile = null;

	private DevLocalInfoUtil(Context context) {
		jsonFile = new File(context.getFilesDir() + "/"
				+ DEVLOCAL_JSON_DATA_FILE_NAME); 
		getLocalDevJsonData();

	}

	/**
	 * The context is used only by the first call; later calls return the existing instance.
	 */
	public static DevLocalInfoUtil getInstance(Context context) {
		if (instance_ == null) {
			instance_ = new DevLocalInfoUtil(context);
		}
		return instance_;
	}

	/**
	 * Overwrites the file with every cached entry. Returns false if the array cannot be stored in
	 * the object or the file cannot be opened.
	 */
	private boolean saveDevTypeToJSON() {
		JSONObject jsonobject = new JSONObject();
		JSONArray jsonarray = new JSONArray();

		int i;
		int size = devSn.size();
		for (i = 0; i < size; i++) {
			JSONObject obj = new JSONObject();
			try {
				obj.put(DEVLOCAL_SN, devSn.get(i));
				obj.put(DEVLOCAL_EXT_TYPE, devExtType.get(i));
				obj.put(DEVLOCAL_SUB_TYPE, devSubType.get(i));

			} catch (JSONException e) {
				e.printStackTrace();
			}
			jsonarray.put(obj);
		}

		try {
			jsonobject.put(DEVLOCAL_TYPE_JSON, jsonarray);
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		PrintStream output = null;
		try {
			output = new PrintStream(new FileOutputStream(jsonFile));
			output.print(jsonobject.toString());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (output != null) {
				output.close();
			}
		}
		return true;
	}

	/**
	 * Reads the file in 1024-byte chunks, and the do/while(false) lets a missing file break out
	 * early. The lists are cleared only after the array is found, so a malformed file leaves the
	 * previous cache in place. A bad entry stops the load but keeps the entries read before it.
	 */
	public void getLocalDevJsonData() {
		do {
			if (jsonFile == null || !jsonFile.exists())
				break;

			StringBuffer sb = new StringBuffer();
			int len;
			InputStream is = null;
			try {
				is = new FileInputStream(jsonFile);
				byte[] buf = new byte[1024];
				while ((len = is.read(buf)) > 0) {
					sb.append(new String(buf, 0, len, "UTF-8"));
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			JSONObject jsonobject;
			JSONArray jsonarray;

			try {
				jsonobject = new JSONObject(sb.toString());
				jsonarray = jsonobject.getJSONArray(DEVLOCAL_TYPE_JSON);
				int i;
				int size = jsonarray.length();
				devSn.clear();
				devExtType.clear();
				devSubType.clear();
				for (i = 0; i < size; i++) {
					JSONObject obj = (JSONObject) jsonarray.get(i);
					devSn.add(obj.getLong(DEVLOCAL_SN));
					devExtType.add(obj.getInt(DEVLOCAL_EXT_TYPE));
					devSubType.add(obj.getInt(DEVLOCAL_SUB_TYPE));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} while (false);
	}

	public DevType getDevType(long sn) {
		int size = devSn.size();
		int i;
		if (size > 0) {
			for (i = 0; i < size; i++) {
				// The stored Long is unboxed and compared with the primitive sn, so values are
				// compared, not references.
				if (devSn.get(i) == sn) {
					DevType dt = new DevType();
					dt.sub_type = devSubType.get(i);
					dt.ext_type = devExtType.get(i);
					return dt;
				}
			}
		}
		return null;
	}

	public void setDevType(DevInfo dev) {
		if (dev == null)
			return;
		int size = devSn.size();
		int i;
		for (i = 0; i < size; i++) {
			// A cached entry overrides whatever types dev already carries.
			if (devSn.get(i) == dev.sn) {
				dev.sub_type = devSubType.get(i);
				dev.ext_type = devExtType.get(i);
				break;
			}
		}
		// i equals size only when no entry matched. The new device is stored and saved only if
		// both types lie in 1..254; otherwise nothing is recorded.
		if (i == size) {
			if (dev.sub_type > 0 && dev.sub_type < 0xFF && dev.ext_type > 0
					&& dev.ext_type < 0xFF) {
				devSn.add(dev.sn);
				devExtType.add(dev.ext_type);
				devSubType.add(dev.sub_type);
				saveDevTypeToJSON();
			}
		}
	}
}
