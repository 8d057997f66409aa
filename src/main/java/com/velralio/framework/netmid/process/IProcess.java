/*
 * Fills in a RequestOption's method, headers, URL and, for post types, its body.
 */
package com.velralio.framework.netmid.process;

import com.velralio.framework.netmid.request.RequestOption;

public interface IProcess {
    void process(RequestOption requestOption);
}
