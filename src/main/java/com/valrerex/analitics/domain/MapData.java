/*
 * String-to-string HashMap marked as ReportData, adding no members of its own.
 */
package com.valrerex.analitics.domain;

import app.analytics.data.ReportData;

import java.util.HashMap;

public class MapData extends HashMap<String,String> implements ReportData {

}
