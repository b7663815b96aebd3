/*
 * Pairs a code with its detail text, both set once by the constructor and only read back through
 * the getters; nothing checks either for null.
 */
package melvimex.secret.code.zong;

/**
 * One row of the codes list: a code and what it does.
 */
public class SamsungDataProvider {
    private String code;
    private String detail;

    public SamsungDataProvider(String code, String detail) {
        this.code = code;
        this.detail = detail;
    }

    public String getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }
}
