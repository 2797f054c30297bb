package com.valrelin.player.Activities;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.uc1;

class ServerListTypeToken extends uc1<ArrayList<HashMap<String, Object>>> {
    public ServerListTypeToken() {
    }
}
