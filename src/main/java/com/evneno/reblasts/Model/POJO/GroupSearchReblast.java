/*
 * Holds one group search result with content IDs and types, message, author, website, creation
 * time and title. Message and message are distinct fields.
 */
package com.evneno.reblasts.Model.POJO;

import com.evneno.reblasts.Enum.Enums;

import java.text.SimpleDateFormat;
import java.util.UUID;

public class GroupSearchReblast {
	public UUID Identifier;
	public Enums.AssociatedContentType ContentType;
	public String Message;
	protected String message;
	public Enums.ReblastType ReblastType;
	public int WebsiteId;
	public String DomainUrl;
	public String FirstName;
	public String LastName;
	public SimpleDateFormat CreatedOn;
	public String CreatedOnFormatted;
	public String ProfilePictureUrl;
	public String Title;
}
