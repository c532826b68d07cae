// Stand-in for the Lyft networking SDK (com.lyft.networking), not served here: only the members this app
// calls; the client id and token are taken but, with no Lyft service here, not kept.
package com.lyft.networking;

public class ApiConfig {

    private ApiConfig() {
    }

    public static class Builder {

        public Builder setClientId(String clientId) {
            return this;
        }

        public Builder setClientToken(String clientToken) {
            return this;
        }

        public ApiConfig build() {
            return new ApiConfig();
        }
    }
}
