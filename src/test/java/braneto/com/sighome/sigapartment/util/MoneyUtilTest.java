/*
 * Plain JUnit checks of MoneyUtil's static helpers, with no Android runtime, pinning both the
 * accepted values and the nearest refused ones.
 */
package braneto.com.sighome.sigapartment.util;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MoneyUtilTest {

    @Test
    public void amountsHaveTwoDecimals() {
        assertEquals("12.50", MoneyUtil.format(12.5f));
        assertEquals("0.00", MoneyUtil.format(0f));
        // 3.456 rounds up to 3.46; 12.5 and 0 are padded to two decimals.
        assertEquals("3.46", MoneyUtil.format(3.456f));
    }

    @Test
    public void phoneNumberIsElevenDigitsFromOne() {
        assertTrue(MoneyUtil.isPhoneNumber("13800138000"));
        // Surrounding spaces are accepted. A leading 2, ten digits or a trailing letter are
        // refused, and null gives false instead of throwing.
        assertTrue(MoneyUtil.isPhoneNumber(" 13800138000 "));
        assertFalse(MoneyUtil.isPhoneNumber("23800138000"));
        assertFalse(MoneyUtil.isPhoneNumber("1380013800"));
        assertFalse(MoneyUtil.isPhoneNumber("1380013800a"));
        assertFalse(MoneyUtil.isPhoneNumber(null));
    }

    @Test
    public void passwordIsSixToSixteenLettersOrDigits() {
        assertTrue(MoneyUtil.isValidPassword("abc123"));
        assertTrue(MoneyUtil.isValidPassword("abcdefgh12345678"));
        // Lengths 6 and 16 pass and 5 and 17 fail; a space or an underscore fails even at a valid
        // length.
        assertFalse(MoneyUtil.isValidPassword("abc12"));
        assertFalse(MoneyUtil.isValidPassword("abcdefgh123456789"));
        assertFalse(MoneyUtil.isValidPassword("abc 123"));
        assertFalse(MoneyUtil.isValidPassword("abc_123"));
    }

    @Test
    public void codesNamesAndEmptyInput() {
        assertTrue(MoneyUtil.isValidVerCode("123456"));
        assertFalse(MoneyUtil.isValidVerCode("12345"));
        // Ten digits pass as a name, but adding one more character, a letter, does not.
        assertTrue(MoneyUtil.isValidName("0123456789"));
        assertFalse(MoneyUtil.isValidName("0123456789A"));
        assertTrue(MoneyUtil.isNumeric("007"));
        assertFalse(MoneyUtil.isNumeric("7a"));
        assertTrue(MoneyUtil.isEmpty("  "));
        assertEquals("", MoneyUtil.trimToEmpty(null));
        // The emoji is written as a UTF-16 surrogate pair; plain CJK text contains none.
        assertTrue(MoneyUtil.containsEmoji("好\uD83D\uDE00"));
        assertFalse(MoneyUtil.containsEmoji("报修内容"));
        // 65538 is 0x00010002, that is one 65536 plus 2, so the four bytes come out high byte
        // first as 0, 1, 0, 2.
        assertArrayEquals(new byte[]{0, 1, 0, 2}, MoneyUtil.intToBytes(65538));
        assertEquals("b.jpg", MoneyUtil.getFileName("/sdcard/a/b.jpg"));
    }
}
