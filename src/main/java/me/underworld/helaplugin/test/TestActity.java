package me.underworld.helaplugin.test;

import android.os.Bundle;

import c.b.k.l_2;

import me.underworld.helaplugin.R;

public class TestActity extends l_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hl_activity_test_actity);
    }
}
