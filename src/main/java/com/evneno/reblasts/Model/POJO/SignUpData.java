/*
 * Public-field data holder with no behaviour; both activation flags default to false.
 */
package com.evneno.reblasts.Model.POJO;

import java.util.UUID;

public class SignUpData
    {
        public UUID UserId;

        public String Domain;

        public String ReturnUrl;

        public int ClientType;

        public boolean IsActivated;

        public boolean IsWaitingToActivate;
    }
