/*
 * Input filter that allows at most nine digits before the decimal point and two after it. It
 * builds the text as it would be after the edit and returns "" to reject the edit or null to
 * accept it.
 */
package net.nordazo.agriculture.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalDigitsInputFilter implements InputFilter {
    Pattern mPattern = Pattern.compile(String.format("[0-9]{0,%d}+(\\.[0-9]{0,%d})?", 9, 2));

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        //输入的时候，只判断输入的是小数点的时候（当然，只能输入小数点最前面是数字的）
        if (".".contentEquals(source) && "".equals(dest.toString())) {
            // A lone "." typed into an empty field is replaced with "0.".
            return "0.";
        }

        //删除的时候
        StringBuilder sb = new StringBuilder(dest);
        // An empty source is a deletion. For example, typing "5" into "12.34" builds "12.345",
        // which fails the two-decimal limit and is rejected.
        if ("".contentEquals(source))
            sb.replace(dstart, dend, "");
        else
            sb.replace(dstart, dend, source.subSequence(start, end).toString());
        Matcher matcher = mPattern.matcher(sb.toString());
        return !matcher.matches() ? "" : null;
    }
}
