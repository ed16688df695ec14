// Stand-in for the host app's activity base class.
package c.b.k;

import androidx.appcompat.app.AppCompatActivity;

public class l_2 extends AppCompatActivity {
}
