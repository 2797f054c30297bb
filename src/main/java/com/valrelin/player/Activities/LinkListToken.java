package com.valrelin.player.Activities;

import java.util.ArrayList;
import java.util.Map;

import unnamed.TypeCapture;

class LinkListToken extends TypeCapture<ArrayList<Map<String, String>>> {
}
