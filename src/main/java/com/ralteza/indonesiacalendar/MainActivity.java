/*
 * Builds the app's single screen: a ViewPager whose pages are fragments created by class name from
 * the PAGES table. A page's index in that array is its position on screen. The adapter asks the
 * fragment factory for each page as the pager needs it.
 */
package com.ralteza.indonesiacalendar;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralteza.indonesiacalendar.celebraciones.EspecialesAbril;
import com.ralteza.indonesiacalendar.celebraciones.EspecialesAgosto;
import com.ralteza.indonesiacalendar.celebraciones.EspecialesDiciembre;
import com.ralteza.indonesiacalendar.celebraciones.EspecialesDiciembreAnterior;
import com.ralteza.indonesiacalendar.celebraciones.EspecialesEnero;
import com.ralteza.indonesiacalendar.festivos.FestivosAbril;
import com.ralteza.indonesiacalendar.festivos.FestivosAgosto;
import com.ralteza.indonesiacalendar.festivos.FestivosDiciembre;
import com.ralteza.indonesiacalendar.festivos.FestivosDiciembreAnterior;
import com.ralteza.indonesiacalendar.festivos.FestivosEnero;
import com.ralteza.indonesiacalendar.festivos.FestivosEneroSiguiente;
import com.ralteza.indonesiacalendar.festivos.FestivosFebrero;
import com.ralteza.indonesiacalendar.festivos.FestivosJulio;
import com.ralteza.indonesiacalendar.festivos.FestivosJunio;
import com.ralteza.indonesiacalendar.festivos.FestivosMarzo;
import com.ralteza.indonesiacalendar.festivos.FestivosMayo;

/**
 * Shows the month pages one at a time in a pager: the holiday pages first, then the special-day
 * pages. Only the page in view is resumed, so its onResume sets the activity title.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Order here is the swipe order: indices 0 to 10 are the holiday pages and 11 to 15 the
     * special-day pages. The tests read this array and index it by position, so reordering it
     * moves every page they address.
     */
    static final Class<?>[] PAGES = {
            FestivosDiciembreAnterior.class, FestivosEnero.class, FestivosFebrero.class,
            FestivosMarzo.class, FestivosAbril.class, FestivosMayo.class, FestivosJunio.class,
            FestivosJulio.class, FestivosAgosto.class, FestivosDiciembre.class,
            FestivosEneroSiguiente.class,
            EspecialesDiciembreAnterior.class, EspecialesEnero.class, EspecialesAbril.class,
            EspecialesAgosto.class, EspecialesDiciembre.class
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager pager = findViewById(R.id.pager);
        // The state adapter drops fragments that leave the pager's window and saves their state.
        // With this behaviour, neighbours built in advance stop at STARTED, so only the page in
        // view reaches onResume.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Building through the fragment factory by class name matches how the
                // FragmentManager recreates a page after restore, so each page class needs a
                // public no-argument constructor; position 2 yields FestivosFebrero.
                return getSupportFragmentManager().getFragmentFactory()
                        .instantiate(getClassLoader(), PAGES[position].getName());
            }

            @Override
            public int getCount() {
                // Sixteen pages, one per PAGES entry.
                return PAGES.length;
            }
        });
    }
}
