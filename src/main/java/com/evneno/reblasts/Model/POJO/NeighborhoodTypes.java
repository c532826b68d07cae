/*
 * Defines the neighborhood district types, each carrying an int value, and maps from neighborhood
 * name to short code. The constructor fills district2Codes with seven name-to-code entries.
 */
package com.evneno.reblasts.Model.POJO;

import java.util.HashMap;
import java.util.Map;

public class NeighborhoodTypes {

    public Map<String, NeighborhoodDistrictType> districtNameToTypeMap;

    private Map<NeighborhoodDistrictType, Map<String, String>> dictionary = new HashMap<>();

    /**
     * Each constant's value equals its declaration position, running from 0 for
     * District1NeighborhoodType to 9 for AreaNeighborhoodType, so value matches ordinal().
     */
    public enum NeighborhoodDistrictType {
        District1NeighborhoodType(0), District2NeighborhoodType(1), District3NeighborhoodType(2), District4NeighborhoodType(3), District5NeighborhoodType(4), District6NeighborhoodType(5), District7NeighborhoodType(6), District8NeighborhoodType(7), District9NeighborhoodType(8), AreaNeighborhoodType(9);

        public int value;

        NeighborhoodDistrictType(int value) {
            this.value = value;
        }
    }

    /**
     * Created at declaration because the constructor puts entries into it straight away.
     */
    private Map<String, String> district2Codes = new HashMap<>();
    private Map<String, String> district3Codes;
    private Map<String, String> district4Codes;
    private Map<String, String> district5Codes;
    private Map<String, String> district6Codes;
    private Map<String, String> district7Codes;
    private Map<String, String> district8Codes;
    private Map<String, String> district9Codes;
    private Map<String, String> district10Codes;
    private Map<String, String> district11Codes;

    public NeighborhoodTypes() {

        // Keys are neighborhood names and values are their codes, so "Inner Sunset" maps to "2F".
        district2Codes.put("Central Sunset", "2E");
        district2Codes.put("Golden Gate Heights", "2A");
        district2Codes.put("Inner Parkside", "2G");
        district2Codes.put("Inner Sunset", "2F");
        district2Codes.put("Outer Parkside", "2B");
        district2Codes.put("Outer Sunset", "2C");
        district2Codes.put("Parkside", "2D");
    }

}
