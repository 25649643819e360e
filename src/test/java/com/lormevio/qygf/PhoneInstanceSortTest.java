/*
 * Tests the phone list's name order. sorted() wraps each name in a PhoneInstance, sorts the list
 * with TimeFormatterKt.sortPhoneInstances and reads the names back in their new order.
 */
package com.lormevio.qygf;

import static org.junit.Assert.assertEquals;

import com.lormevio.qygf.bean.res.PhoneInstance;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ad.TimeFormatterKt;

/** The phone list's name order (job "list my phones"): Chinese by pinyin, then letters, then numbers by value. */
public class PhoneInstanceSortTest {

    private static List<String> sorted(String... names) {
        List<PhoneInstance> list = new ArrayList<>();
        for (String name : names) {
            PhoneInstance phone = new PhoneInstance();
            phone.setUserInstanceName(name);
            list.add(phone);
        }
        // The sort works on the list in place, since the names are read back from the same list.
        TimeFormatterKt.sortPhoneInstances(list);
        List<String> out = new ArrayList<>();
        for (PhoneInstance phone : list) out.add(phone.getUserInstanceName());
        return out;
    }

    @Test
    public void chineseByPinyinBeforeLettersBeforeDigits() {
        assertEquals(Arrays.asList("阿里", "苹果", "b", "10"), sorted("10", "苹果", "b", "阿里"));
    }

    @Test
    public void numbersInNamesCompareByValue() {
        // By value 2 < 10, whereas a character-by-character comparison would put "10" first
        // because '1' < '2'.
        assertEquals(Arrays.asList("设备2", "设备10", "设备11"), sorted("设备11", "设备10", "设备2"));
    }

    @Test
    public void laterNumbersInNamesCompareByValue() {
        // When the first numbers tie at 1, the second decides: 2 < 10, and 机房2-1 comes last
        // because 2 > 1.
        assertEquals(Arrays.asList("机房1-2", "机房1-10", "机房2-1"), sorted("机房1-10", "机房2-1", "机房1-2"));
    }
}
