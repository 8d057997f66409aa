/*
 * Static checks that answer yes or no about a single string or a list of strings. The pattern
 * checks (digits, mobile number, names, email) all go through one private helper that runs
 * String.matches, so each pattern must cover the whole input. The other checks scan the input for
 * any character from a fixed set, test the whole input against a fixed word list while ignoring
 * case, or look for two list entries that are equal while ignoring case. Nothing is stored between
 * calls, and a null argument ends in a NullPointerException because each method calls a method on
 * it.
 */
package com.velralio.utils;

import java.util.List;

/**
 * All members are static, so the class is used through its methods without making an instance.
 */
public class EVerifyString
{
    /**
     * 
     * @param ValueString
     *            要验证的字符串
     * @param REGEXString
     *            验证的正则表达式
     * @return boolean true 表示正确，false表示错误
     */

    private static boolean useRegex(String ValueString, String REGEXString)
    {
        String verifyString = ValueString;
        // String.matches must match the whole input, so the ^ and $ in the callers' patterns add
        // nothing, and a pattern with no trailing $ still cannot accept a longer string.
        boolean ismatch = verifyString.matches(REGEXString);

        return ismatch;
    }

    /**
     * 验证是否为数字
     * 
     * @param ValueString
     *            要验证的字符串
     * @return boolean true 表示是数字字符串，false表示不是
     */
    public static boolean isNumberStr(String ValueString)
    {
        // The + rules out the empty string. Only ASCII 0-9 count, so "0123" passes while "-1",
        // "1.5" and "" fail.
        String REGEXString = "^[0-9]+$";
        return useRegex(ValueString, REGEXString);
    }

    /**
     * 验证是否为手机号码
     * 
     * @param ValueString
     *            要验证的字符串
     * @return boolean true 表示是手机号码，false表示不是
     */
    public static boolean isMobileNumber(String ValueString)
    {
        // A 1, then any digit, then nine more digits, for exactly 11 digits: "13812345678" passes,
        // while "1381234567" (10 digits) and "+8613812345678" fail.
        String REGEXString = "^(1[0-9])\\d{9}";
        return useRegex(ValueString, REGEXString);
    }

    /**
     * 验证是否姓名中文或英文
     * 
     * @param ValueString
     *            要验证的字符串
     * @return boolean true 表示是姓名，false表示不是
     */
    public static boolean isNameByEnOrCn(String ValueString)
    {
        // The class allows '/', ASCII letters and the CJK ideograph range U+4E00 to U+9FA5. Spaces
        // and dots are not in it, so "John Smith" fails while "John/Smith" passes.
        String REGEXString = "^[/a-zA-Z\u4e00-\u9fa5]+$";
        return useRegex(ValueString, REGEXString);
    }

    /**
     * 验证是否姓名英文
     * 
     * @param ValueString
     *            要验证的字符串
     * @return boolean true 表示是姓名，false表示不是
     */
    public static boolean isNameByEn(String ValueString)
    {
        // Same as the mixed check without the CJK range, so '/' is still accepted alongside the
        // letters.
        String REGEXString = "^[/a-zA-Z]+$";
        return useRegex(ValueString, REGEXString);
    }

    /**
     * 验证是否为email地址
     * 
     * @param ValueString
     *            要验证的字符串
     * @return boolean true 表示是email地址，false表示不是
     */
    public static boolean isEmail(String ValueString)
    {
        String REGEXString = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)"
                + "|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        return useRegex(ValueString, REGEXString);
    }

    /**
     * The characters tested one by one by containsIllegalWord. It includes every ASCII digit, so
     * any string with a digit counts as containing an illegal character.
     */
    private static final String CHARACTER_SPECIAL = "!@#$%^&*()_-+={}[]|\"':;?/>.<,~`0123456789～！×（）……＋|＝、〔〕｛｝：“；‘《》？，。、0123456789";

    /**
     * The same set with '/' taken out, so a '/' alone in the input does not trigger
     * containsIllegalWordWithoutLeftLine.
     */
    private static final String CHARACTER_SPECIAL_WITHOUTLEFTLINE = "!@#$%^&*()_-+={}[]|\"':;?>.<,~`0123456789～！×（）……＋|＝、〔〕｛｝：“；‘《》？，。、0123456789";

    /**
     * 验证字符串中是否有非法字符
     * 
     * @param ValueString
     *            要验证的字符串
     * @return boolean true 表示有非法字符，false表示没有
     */
    public static boolean containsIllegalWord(String ValueString)
    {
        // Loops over the set rather than the input and returns on the first hit. An empty input
        // returns false, and "abc1" returns true because '1' is in the set.
        int len = CHARACTER_SPECIAL.length();
        for (int i = 0; i < len; i++)
        {
            char keywords = CHARACTER_SPECIAL.charAt(i);
            if (ValueString.indexOf(keywords) >= 0)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 验证字符串中是否有非法字符,没有左划线
     * 
     * @param ValueString
     *            要验证的字符串
     * @return boolean true 表示有非法字符，false表示没有
     */
    public static boolean containsIllegalWordWithoutLeftLine(String ValueString)
    {
        // Same scan as containsIllegalWord over the set without '/': "a/b" gives false here but
        // true there.
        int len = CHARACTER_SPECIAL_WITHOUTLEFTLINE.length();
        for (int i = 0; i < len; i++)
        {
            char keywords = CHARACTER_SPECIAL_WITHOUTLEFTLINE.charAt(i);
            if (ValueString.indexOf(keywords) >= 0)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Entries are compared by whole-string equality after lowercasing, not searched as substrings.
     * An entry like " saorao" keeps its leading space, and "\\*" is the two characters backslash
     * and star, so each matches only input that is exactly that text. Repeated entries change
     * nothing.
     */
    private static final String[] WORDS_LIMITED = new String[] { "\u53d1\u8f6e\u529f", "\u5f20\u4e09", "\u674e\u56db",
            "\u738b\u4e94", "SB", "\u903c", "\u50bb\u903c", "\u50bb\u5192", "\u738b\u516b", "\u738b\u516b\u86cb",
            "\u6df7\u86cb", "\u4f60\u5988", "\u4f60\u5927\u7237", "\u64cd\u4f60\u5988", "\u4f60\u5988\u903c",
            "\u5148\u751f", "\u5c0f\u59d0", "\u7537\u58eb", "\u5973\u58eb", "\u6d4b\u8bd5", "\u5c0f\u6c88\u9633",
            "\u4e2b\u86cb", "\u7537\u4eba", "\u5973\u4eba", "\u9a9a", "\u9a12", "\u6414", "\u50bb", "\u903c", "\u53c9",
            "\u778e", "\u5c44", "\u5c41", "\u6027", "\u9a82", "\u75af", "\u81ed", "\u8d31", "\u6e85", "\u732a",
            "\u72d7", "\u5c4e", "\u7caa", "\u5c3f", "\u6b7b", "\u808f", "\u9a97", "\u5077", "\u5ad6", "\u6deb",
            "\u5446", "\u8822", "\u8650", "\u759f", "\u5996", "\u815a", "\u86c6", "\u9cd6", "\u79bd", "\u517d",
            "\u5c41\u80a1", "\u7578\u5f62", "\u996d\u6876", "\u810f\u8bdd", "\u53ef\u6076", "\u542d\u53fd",
            "\u5c0f\u6002", "\u6742\u79cd", "\u5a18\u517b", "\u7956\u5b97", "\u755c\u751f", "\u59d0\u5356",
            "\u627e\u62bd", "\u5367\u69fd", "\u643a\u7a0b", "\u65e0\u8d56", "\u5e9f\u8bdd", "\u5e9f\u7269",
            "\u4fae\u8fb1", "\u7cbe\u866b", "\u9f9f\u5934", "\u6b8b\u75be", "\u6655\u83dc", "\u6363\u4e71",
            "\u4e09\u516b", "\u7834\u978b", "\u5d3d\u5b50", "\u6df7\u86cb", "\u5f31\u667a", "\u795e\u7ecf",
            "\u795e\u7cbe", "\u5993\u5973", "\u5993\u7537", "\u6c99\u6bd4", "\u6076\u6027", "\u6076\u5fc3",
            "\u6076\u610f", "\u6076\u52a3", "\u7b28\u86cb", "\u4ed6\u4e2b", "\u5979\u4e2b", "\u5b83\u4e2b",
            "\u4e2b\u7684", "\u7ed9\u4e2b", "\u5220\u4e2b", "\u5c71\u4e2b", "\u6247\u4e2b", "\u6805\u4e2b",
            "\u62bd\u4e2b", "\u4e11\u4e2b", "\u624b\u673a", "\u67e5\u8be2", "\u5988\u7684", "\u72af\u4eba",
            "\u5783\u573e", "\u6b7b\u9c7c", "\u667a\u969c", "\u6d51\u86cb", "\u80c6\u5c0f", "\u7cd9\u86cb",
            "\u64cd\u86cb", "\u809b\u95e8", "\u662f\u9e21", "\u65e0\u8d56", "\u8d56\u76ae", "\u78e8\u51e0",
            "\u6c99\u6bd4", "\u667a\u969c", "\u72af\u6123", "\u8272\u72fc", "\u5a18\u4eec", "\u75af\u5b50",
            "\u6d41\u6c13", "\u8272\u60c5", "\u4e09\u966a", "\u966a\u804a", "\u70e4\u9e21", "\u4e0b\u6d41",
            "\u9a97\u5b50", "\u771f\u8d2b", "\u6363\u4e71", "\u78e8\u7259", "\u78e8\u79ef", "\u752d\u7406",
            "\u5c38\u4f53", "\u4e0b\u6d41", "\u673a\u5df4", "\u9e21\u5df4", "\u9e21\u5427", "\u673a\u5427",
            "\u627e\u65e5", "\u5a46\u5a18", "\u5a18\u8154", "\u6050\u6016", "\u7a77\u9b3c", "\u6363\u4e71",
            "\u7834\u9a74", "\u7834\u7f57", "\u5988\u5fc5", "\u4e8b\u5988", "\u795e\u7ecf", "\u8111\u79ef\u6c34",
            "\u4e8b\u513f\u5988", "\u8349\u6ce5\u9a6c", "\u6740\u4e86\u94c5\u7b14", "1", "2", "3", "4", "5", "6", "7",
            "8", "9", "10", "J8", "s.b", "sb", "sbbt", "Sb\uff0bSb", "sb\uff0bbt", "bt\uff0bsb", " saorao", "SAORAO",
            "Fuck", "shit", "0", "\\*", "\\/", "\\.", "\\(", "\\)", "\uff08", "\uff09", ":", ";", "-", "_", "\uff0d",
            "\u8c22\u5148\u751f", "\u8c22\u5c0f\u59d0", "\u8521\u5148\u751f", "\u8521\u5c0f\u59d0", "\u5e38\u5148\u751f",
            "\u5e38\u5c0f\u59d0", "\u9648\u5148\u751f", "\u9648\u5c0f\u59d0", "\u9648\u5973\u58eb", "\u5d14\u5148\u751f",
            "\u5d14\u5c0f\u59d0", "\u9ad8\u5148\u751f", "\u9ad8\u5c0f\u59d0", "\u9ad8\u5973\u58eb", "\u90ed\u5148\u751f",
            "\u90ed\u5c0f\u59d0", "\u90ed\u5973\u58eb", "\u9ec4\u5148\u751f", "\u9ec4\u5c0f\u59d0", "\u9ec4\u5973\u58eb",
            "\u5218\u5148\u751f", "\u5218\u5c0f\u59d0", "\u5218\u5973\u58eb", "\u674e\u5148\u751f", "\u674e\u5c0f\u59d0",
            "\u674e\u5973\u58eb", "\u738b\u5148\u751f", "\u738b\u5c0f\u59d0", "\u738b\u5973\u58eb", "\u6731\u5148\u751f",
            "\u6731\u5c0f\u59d0", "\u6731\u5973\u58eb", "\u5468\u5148\u751f", "\u5468\u5c0f\u59d0", "\u5468\u5973\u58eb",
            "\u90d1\u5148\u751f", "\u90d1\u5c0f\u59d0", "\u90d1\u5973\u58eb", "\u8d75\u5148\u751f", "\u8d75\u5c0f\u59d0",
            "\u8d75\u5973\u58eb", "\u5f20\u5148\u751f", "\u5f20\u5c0f\u59d0", "\u5f20\u5973\u58eb", "\u7ae0\u5148\u751f",
            "\u7ae0\u5c0f\u59d0", "\u6768\u5148\u751f", "\u6768\u5c0f\u59d0", "\u6768\u5973\u58eb", "\u5f90\u5148\u751f",
            "\u5f90\u5c0f\u59d0", "\u5f90\u5973\u58eb", "\u8bb8\u5148\u751f", "\u8bb8\u5c0f\u59d0", "\u8bb8\u5973\u58eb",
            "\u8d3e\u5148\u751f", "\u8d3e\u5c0f\u59d0", "\u5b63\u5148\u751f", "\u5b63\u5c0f\u59d0", "\u5eb7\u5148\u751f",
            "\u5eb7\u5c0f\u59d0", "\u8def\u5148\u751f", "\u8def\u5c0f\u59d0", "\u9a6c\u5148\u751f", "\u9a6c\u5c0f\u59d0",
            "\u9a6c\u5973\u58eb", "\u5f6d\u5148\u751f", "\u5f6d\u5c0f\u59d0", "\u79e6\u5148\u751f", "\u79e6\u5c0f\u59d0",
            "\u4efb\u5148\u751f", "\u4efb\u5c0f\u59d0", "\u5b59\u5148\u751f", "\u5b59\u5c0f\u59d0", "\u8c2d\u5148\u751f",
            "\u8c2d\u5c0f\u59d0", "\u5434\u5148\u751f", "\u5434\u5c0f\u59d0", "\u53f6\u5148\u751f", "\u53f6\u5c0f\u59d0",
            "\u5e94\u5148\u751f", "\u5e94\u5c0f\u59d0", "\u4e8e\u5148\u751f", "\u4e8e\u5c0f\u59d0", "\u767d\u5148\u751f",
            "\u767d\u5c0f\u59d0", "\u5305\u5148\u751f", "\u5305\u5c0f\u59d0", "\u6bd5\u5148\u751f", "\u6bd5\u5c0f\u59d0",
            "\u66f9\u5148\u751f", "\u66f9\u5c0f\u59d0", "\u6210\u5148\u751f", "\u6210\u5c0f\u59d0", "\u7a0b\u5148\u751f",
            "\u7a0b\u5c0f\u59d0", "\u6234\u5148\u751f", "\u6234\u5c0f\u59d0", "\u9093\u5148\u751f", "\u9093\u5c0f\u59d0",
            "\u4e01\u5148\u751f", "\u4e01\u5c0f\u59d0", "\u8463\u5148\u751f", "\u8463\u5c0f\u59d0", "\u7aa6\u5148\u751f",
            "\u7aa6\u5c0f\u59d0", "\u675c\u5148\u751f", "\u675c\u5c0f\u59d0", "\u6bb5\u5148\u751f", "\u6bb5\u5c0f\u59d0",
            "\u65b9\u5148\u751f", "\u65b9\u5c0f\u59d0", "\u8303\u5148\u751f", "\u8303\u5c0f\u59d0", "\u51af\u5148\u751f",
            "\u51af\u5c0f\u59d0", "\u987e\u5148\u751f", "\u987e\u5c0f\u59d0", "\u53e4\u5148\u751f", "\u53e4\u5c0f\u59d0",
            "\u5173\u5148\u751f", "\u5173\u5c0f\u59d0", "\u7ba1\u5148\u751f", "\u7ba1\u5c0f\u59d0", "\u97e9\u5148\u751f",
            "\u97e9\u5c0f\u59d0", "\u6f58\u5148\u751f", "\u6f58\u5c0f\u59d0", "\u94b1\u5148\u751f", "\u94b1\u5c0f\u59d0",
            "\u9f50\u5148\u751f", "\u9f50\u5c0f\u59d0", "\u6c88\u5148\u751f", "\u6c88\u5c0f\u59d0", "\u77f3\u5148\u751f",
            "\u77f3\u5c0f\u59d0", "\u53f2\u5148\u751f", "\u53f2\u5c0f\u59d0", "\u5b8b\u5148\u751f", "\u5b8b\u5c0f\u59d0",
            "\u82cf\u5148\u751f", "\u82cf\u5c0f\u59d0", "\u5510\u5148\u751f", "\u5510\u5c0f\u59d0", "test", "ceshi", " ",
            "\u90dd\u5148\u751f", "\u90dd\u5c0f\u59d0", "\u4f55\u5148\u751f", "\u4f55\u5c0f\u59d0", "\u8d3a\u5148\u751f",
            "\u8d3a\u5c0f\u59d0", "\u4faf\u5148\u751f", "\u4faf\u5c0f\u59d0", "\u80e1\u5148\u751f", "\u80e1\u5c0f\u59d0",
            "\u534e\u5148\u751f", "\u534e\u5c0f\u59d0", "\u6c5f\u5148\u751f", "\u6c5f\u5c0f\u59d0", "\u59dc\u5148\u751f",
            "\u59dc\u5c0f\u59d0", "\u848b\u5148\u751f", "\u848b\u5c0f\u59d0", "\u7126\u5148\u751f", "\u7126\u5c0f\u59d0",
            "\u91d1\u5148\u751f", "\u91d1\u5c0f\u59d0", "\u5b54\u5148\u751f", "\u5b54\u5c0f\u59d0", "\u6881\u5148\u751f",
            "\u6881\u5c0f\u59d0", "\u6797\u5148\u751f", "\u6797\u5c0f\u59d0", "\u7f57\u5148\u751f", "\u7f57\u5c0f\u59d0",
            "\u5b5f\u5148\u751f", "\u5b5f\u5c0f\u59d0", "\u725b\u5148\u751f", "\u725b\u5c0f\u59d0" };

    /**
     * 验证字符串中是否有限制的字符（词）
     * 
     * @param ValueString
     *            要验证的字符串
     * @return boolean true 表示有限制的字符（词），false表示没有
     */
    public static boolean containsLimitedWords(String ValueString)
    {
        // Returns true only if the entire input, lowercased, equals some entry lowercased: "SB"
        // and "FUCK" match, but "sb123" or "test1" do not. The input is lowercased again on each
        // pass, in the default locale.
        boolean flag = false;
        for (String word : WORDS_LIMITED)
        {
            // flag is overwritten on every pass, so the break is what keeps a match from being
            // reset by the next entry.
            flag = ValueString.toLowerCase().equals(word.toLowerCase()) ? true : false;
            if (flag)
                break;
        }
        return flag;
    }

    /**
     * 验证列表中是否有相同的内容（不区分大小写）
     * 
     * @param values
     *            要验证的字符串列表
     * @return boolean true 表示有相同的内容，false表示没有
     */
    public static boolean sameContent(List<String> values)
    {
        // Compares each element with every element before it, which is quadratic in the list size.
        // A list of 0 or 1 elements returns false without comparing.
        final int length = values.size();
        boolean result = false;
        if (length > 1)
        {
            // The label lets the inner loop leave both loops on the first duplicate. For
            // ["a","B","b"]: at c=1, "B" vs "a" does not match; at c=2, "b" vs "a" does not match,
            // then "b" vs "B" does, so the result is true.
            outter: for (int c = 1; c <= length - 1; c++)
            {
                for (int k = 0; k < c; k++)
                    if (values.get(c).equalsIgnoreCase(values.get(k)))
                    {
                        result = true;
                        break outter;
                    }
            }
        }
        return result;
    }

}
