/*
 * Stores the downloaded area XML as a file and later rebuilds the three picker lists from it. save
 * writes the text as UTF-8 and creates any missing parent folders. load runs a SAX parser over the
 * file into a LocationXmlHandler, then copies that handler's provinces, city names and regions
 * into the caller's lists.
 */
package com.baidu.bcpoem.core.user.helper;

import com.baidu.bcpoem.basic.bean.ProvinceBean;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

/** Keeps the area file on disk and reads it into the picker lists. */
public class LocationFileHelper {
    private static final String TAG = "LocationFileHelper";

    /** Writes the area file; false when it could not be written. */
    public static boolean save(String content, String path) {
        // Null content writes nothing, so any earlier file at path is kept as it was.
        if (content == null) return false;
        File file = new File(path);
        // Parent folders are created first, so the first save into a new directory can still open
        // the stream.
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        // Replaces any existing file. try-with-resources closes the stream on success and on
        // failure.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            Rlog.e(TAG, "save: " + e.getMessage());
            return false;
        }
    }

    /**
     * Parses the file at path and adds its areas to the given lists (cleared first). handler may
     * be null; a new one is used then.
     */
    public static void load(ArrayList<ProvinceBean> provinceList, ArrayList<ArrayList<String>> cityList,
                            ArrayList<ArrayList<ArrayList<ProvinceBean>>> districtList, String path, LocationXmlHandler handler) {
        LocationXmlHandler parsed = handler == null ? new LocationXmlHandler() : handler;
        try (InputStream in = new FileInputStream(path)) {
            SAXParserFactory.newInstance().newSAXParser().parse(in, parsed);
        } catch (Exception e) {
            Rlog.e(TAG, "load: " + e.getMessage());
            // On any read or parse error the caller's lists are left exactly as they were; they
            // are not cleared.
            return;
        }
        // Clearing happens only after a full parse, so the lists are never left half filled. If a
        // passed-in handler already held entries, those entries are copied as well.
        provinceList.clear();
        cityList.clear();
        districtList.clear();
        provinceList.addAll(parsed.provinceList);
        cityList.addAll(parsed.cityList);
        districtList.addAll(parsed.districtList);
    }
}
