// Stand-in for the host app's activity base class.
package c.b.k;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import me.underworld.helaplugin.HLVM;

public class l_2 extends AppCompatActivity {
    // Hands its activity results on to the plug-in
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HLVM.onActivityResult(requestCode, resultCode, data);
    }
}
