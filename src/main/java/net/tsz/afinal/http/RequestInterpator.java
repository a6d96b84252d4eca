/*
 * Hook deciding whether a request's method and URL are intercepted, and mapping error text to a
 * result string.
 */
package net.tsz.afinal.http;

public interface RequestInterpator {

    public boolean intercept(String requestMethod, String requestUrl);

    public String redirectResult(String errorInfo);
}
