package com.tencent.lbsapi.model;

/**
 * Stand-in for the LBS location service's POI list (not the real SDK). The app only names the
 * type; the stand-in never sends POI lists.
 */
public class QLBSPoiInfoBatch {
}
