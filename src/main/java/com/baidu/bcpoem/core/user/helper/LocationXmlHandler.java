/*
 * SAX callback that builds the area picker data while the parser streams the file. startElement
 * appends each province, city or region to the end of its list. endElement gives a regionless city
 * a placeholder entry. Each region element carries only its own id, so the current province and
 * city ids are kept in fields and stamped onto every region.
 */
package com.baidu.bcpoem.core.user.helper;

import com.baidu.bcpoem.basic.bean.ProvinceBean;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;

/**
 * Reads the area file (area/allAreas.html):
 * {@code <areas [status="..."]><province id name><city id name><region id name/></city></province></areas>}.
 * Fills three parallel lists: provinces, each province's city names, each city's regions (a city
 * without regions gets one "--" entry). status is the root's status attribute, null when absent.
 */
public class LocationXmlHandler extends DefaultHandler {
    public String status;
    public ArrayList<ProvinceBean> provinceList = new ArrayList<>();
    public ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<ProvinceBean>>> districtList = new ArrayList<>();

    /**
     * These ids stay set after their elements close, so each region is tagged with whichever
     * province and city came last.
     */
    private Integer provinceId;
    private Integer cityId;
    private boolean rootSeen;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Uses qName when the parser reports one, otherwise localName; either can be empty
        // depending on namespace settings.
        String name = qName == null || qName.isEmpty() ? localName : qName;
        // Only the first element seen, the root, is read for status.
        if (!rootSeen) {
            rootSeen = true;
            status = attributes.getValue("status");
        }
        if ("province".equals(name)) {
            provinceId = toInt(attributes.getValue("id"));
            provinceList.add(new ProvinceBean(provinceId, null, null, attributes.getValue("name")));
            cityList.add(new ArrayList<>());
            districtList.add(new ArrayList<>());
        } else if ("city".equals(name) && !cityList.isEmpty()) {
            cityId = toInt(attributes.getValue("id"));
            last(cityList).add(attributes.getValue("name"));
            last(districtList).add(new ArrayList<>());
        } else if ("region".equals(name) && !districtList.isEmpty() && !last(districtList).isEmpty()) {
            last(last(districtList)).add(new ProvinceBean(provinceId, cityId, toInt(attributes.getValue("id")), attributes.getValue("name")));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String name = qName == null || qName.isEmpty() ? localName : qName;
        // Example: a city with id 5 and no region children ends with one entry holding the
        // province id, city id 5, a null region id and the name "--". This means every city offers
        // at least one pickable row.
        if ("city".equals(name) && !districtList.isEmpty() && !last(districtList).isEmpty()) {
            ArrayList<ProvinceBean> regions = last(last(districtList));
            if (regions.isEmpty()) {
                regions.add(new ProvinceBean(provinceId, cityId, null, "--"));
            }
        }
    }

    private static <T> T last(ArrayList<T> list) {
        return list.get(list.size() - 1);
    }

    /**
     * Surrounding spaces are trimmed, so " 12 " gives 12. Any number format error gives null
     * instead of stopping the parse.
     */
    private static Integer toInt(String value) {
        try {
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
