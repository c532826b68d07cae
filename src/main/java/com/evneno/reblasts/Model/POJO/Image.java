/*
 * Image entry with a size, UUID key and URL.
 */
package com.evneno.reblasts.Model.POJO;

import com.evneno.reblasts.Enum.Enums;

import java.net.URL;
import java.util.UUID;

public class Image {
    public Enums.ImageSize Size;
    public UUID UniqueKey;
    public URL Url;
}
