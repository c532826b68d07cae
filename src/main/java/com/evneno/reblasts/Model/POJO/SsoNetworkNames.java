/*
 * Holds a list of SsoNetworkObj entries plus clientId and tenantId strings.
 */
package com.evneno.reblasts.Model.POJO;

import java.util.List;

public class SsoNetworkNames {

        public List<SsoNetworkObj> SsoNetworks;

        public String clientId;

        public String tenantId;

        /**
         * Non-static inner class, so creating one directly needs an enclosing SsoNetworkNames
         * instance.
         */
        public class SsoNetworkObj {

            public String sso;

            public String auth_endpoint;

            public String idp_hint;

        }

}
