package com.galsadex.recharge;

// Server 1 home: the same screen as server 2
public class HomeScreenActivity extends HomeScreenActivityDMR {
}
