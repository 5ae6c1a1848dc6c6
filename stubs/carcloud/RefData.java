// Stand-in for the app's car cloud: the small fixed reference data (plate prefixes, regions,
// dealers, enterprise and industry types, vehicle models, service numbers) and VIN rules.
package carcloud;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class RefData {
    public static final String BCALL_PHONE = "400-820-0001";
    public static final String CUSTOMER_PHONE = "400-820-0002";
    /** Bucket of the server's own pictures (vehicle models). */
    public static final String STATIC_BUCKET = "carcloud-static";

    /** {provinceCode, provinceName, plate prefix, {cityCode, cityName, plate letters}...}. */
    static final String[][][] REGIONS = {
            {{"110000", "北京市", "京"}, {"110100", "北京市", "ABCEFGHJKLMNPQ"}},
            {{"310000", "上海市", "沪"}, {"310100", "上海市", "ABCDEFGHJKLMN"}},
            {{"440000", "广东省", "粤"}, {"440100", "广州市", "A"}, {"440300", "深圳市", "B"}, {"440600", "佛山市", "E"}},
            {{"330000", "浙江省", "浙"}, {"330100", "杭州市", "A"}, {"330200", "宁波市", "B"}},
            {{"510000", "四川省", "川"}, {"510100", "成都市", "A"}},
    };
    /** {cityCode, dealerCode, dealerName}. */
    static final String[][] DEALERS = {
            {"110100", "D110101", "北京朝阳授权经销商"}, {"110100", "D110102", "北京海淀授权经销商"},
            {"310100", "D310101", "上海浦东授权经销商"}, {"440100", "D440101", "广州天河授权经销商"},
            {"440300", "D440301", "深圳南山授权经销商"}, {"330100", "D330101", "杭州西湖授权经销商"},
            {"510100", "D510101", "成都高新授权经销商"},
    };
    static final String[][] ENTERPRISE_TYPES = {
            {"1", "有限责任公司"}, {"2", "股份有限公司"}, {"3", "个人独资企业"}, {"4", "合伙企业"}, {"5", "其他"},
    };
    static final String[][] INDUSTRIES = {
            {"1", "制造业"}, {"2", "批发和零售业"}, {"3", "交通运输业"}, {"4", "信息技术服务业"}, {"5", "其他"},
    };
    /** Vehicle models by the VIN's 4th character: {key, name, remote services it lacks}. */
    static final String[][] MODELS = {
            {"sedan", "四门轿车 2.0T", ""}, {"suv", "SUV 2.0T", ""}, {"coupe", "双门跑车 1.75T", "RES"},
    };

    private RefData() {
    }

    public static List<Map<String, Object>> plates() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[][] r : REGIONS) {
            List<String> letters = new ArrayList<>();
            for (int i = 1; i < r.length; i++) {
                for (char c : r[i][2].toCharArray()) {
                    if (!letters.contains(String.valueOf(c))) {
                        letters.add(String.valueOf(c));
                    }
                }
            }
            list.add(Json.map("plateName", r[0][2], "plateNumber", letters));
        }
        return list;
    }

    public static List<Map<String, Object>> provinces() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[][] r : REGIONS) {
            list.add(Json.map("provinceName", r[0][1], "provinceCode", r[0][0]));
        }
        return list;
    }

    public static List<Map<String, Object>> cities(String provinceCode) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[][] r : REGIONS) {
            if (r[0][0].equals(provinceCode)) {
                for (int i = 1; i < r.length; i++) {
                    list.add(Json.map("cityName", r[i][1], "cityCode", r[i][0]));
                }
            }
        }
        return list;
    }

    public static List<Map<String, Object>> dealers(String cityCode) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] d : DEALERS) {
            if (d[0].equals(cityCode)) {
                list.add(Json.map("dealerName", d[2], "dealerCode", d[1]));
            }
        }
        return list;
    }

    public static List<Map<String, Object>> pairs(String[][] table, String codeKey, String nameKey) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] t : table) {
            list.add(Json.map(codeKey, t[0], nameKey, t[1]));
        }
        return list;
    }

    // ---- VINs -------------------------------------------------------------------------------

    private static final String TRANSLIT = "0123456789.ABCDEFGH..JKLMN.P.R..STUVWXYZ";
    private static final int[] WEIGHTS = {8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};

    /** The check digit (ISO 3779 / GB 16735, 9th character) a 17-character VIN must carry. */
    public static char checkDigit(String vin) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = vin.charAt(i);
            int v = Character.isDigit(c) ? c - '0' : (TRANSLIT.indexOf(c) % 10);
            sum += v * WEIGHTS[i];
        }
        int d = sum % 11;
        return d == 10 ? 'X' : (char) ('0' + d);
    }

    /** A VIN: 17 characters without I, O, Q, with the right check digit. */
    public static boolean isVin(String vin) {
        return vin != null && vin.matches("[A-HJ-NPR-Z0-9]{17}") && vin.charAt(8) == checkDigit(vin);
    }

    /** The same 17 characters with the 9th set to the check digit (for making test VINs). */
    public static String withCheckDigit(String vin17) {
        String v = vin17.toUpperCase();
        return v.substring(0, 8) + checkDigit(v) + v.substring(9);
    }

    /** The model a VIN names: {key, name, missing services}. */
    public static String[] model(String vin) {
        return MODELS[TRANSLIT.indexOf(vin.charAt(3)) % MODELS.length];
    }

    // ---- ID numbers -------------------------------------------------------------------------

    /** An 18-character resident ID number whose last character is its ISO 7064 check. */
    public static boolean isIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    /** Every match of the pattern in the text that passes the check. */
    static List<String> find(String text, String regex, boolean vin) {
        List<String> found = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(regex).matcher(text);
        while (m.find()) {
            if (vin ? isVin(m.group()) : isIdNumber(m.group())) {
                found.add(m.group());
            }
        }
        return found;
    }

    static final List<String> SERVICES = Arrays.asList("RDL", "RES", "ROLIGHTS");
}
