/*
 * Serializable record pairing a UUID key with a URL.
 */
package com.evneno.reblasts.Model.POJO;

import java.io.Serializable;
import java.net.URL;
import java.util.UUID;

public class Document implements Serializable
{
    public UUID UniqueKey;
    public URL Url;
}
