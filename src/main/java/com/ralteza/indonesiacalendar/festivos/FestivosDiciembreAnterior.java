/*
 * Shows a second December holidays page: two day labels open a detail dialog, a button saves a
 * wallpaper to disk, and a notes box is loaded from and saved to the app database under key 15.
 * Each day listener stores titulo, detalle and urlImage in fields and then calls Details, which
 * reads them to fill a dialog with no title bar. The page's code matches the December page except
 * for the layout, the ids, the image choice, the note key and the title resource used in onResume.
 */
package com.ralteza.indonesiacalendar.festivos;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.artjimlop.altex.AltexImageDownloader;
import com.ralteza.indonesiacalendar.MyDatabaseHelper;
import com.ralteza.indonesiacalendar.R;
import com.squareup.picasso.Picasso;

public class FestivosDiciembreAnterior extends Fragment {
    private TextView title;
    private TextView description;
    private ImageView imageView;
    private String urlImage;
    private String titulo;
    private String detalle;
    private TextView contenido;
    private TextView fecha;
    /**
     * Static, so it holds the most recently inflated view of any instance of this class.
     */
    public static View view;
    private TextView festivo1;
    private TextView festivo2;
    private TextView festivo3;
    private TextView festivo4;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to
        // container.
        view = inflater.inflate(R.layout.festivos_00_diciembre_ant, container, false);

        final String urlWallpaper = getString(R.string.mes15);
        // The layout ids Dia29 and Dia30 are the two labels wired here.
        festivo1 = view.findViewById(R.id.Dia29);
        festivo2 = view.findViewById(R.id.Dia30);

        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same title and text as the Christmas entry on the FestivosDiciembre page; only
                // the image passed to Details differs.
                titulo = "Christmas Day";
                detalle = "Christmas Day, celebrated on December 25th, is a joyous holiday in Indonesia where Christians come together to observe the birth of Jesus Christ. The day is marked by religious services, feasts, and festive activities. Many communities participate in charity work, extending goodwill to those in need. Decorations adorn homes and public spaces, creating a festive ambiance. While Christmas is predominantly celebrated by the Christian minority, the spirit of the holiday is often embraced by people of various backgrounds, fostering a sense of unity and shared joy.";
                urlImage = "https://storage.googleapis.com/iamg_calendario_indonesia/4.jpg";
                // Details reads the three fields just assigned, so this call must come after them.
                Details(v);
            }
        });

        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = "Boxing Day";
                detalle = "Boxing Day on December 26th is not traditionally observed in Indonesia, as it originated as a British holiday. However, the concept of post-Christmas sales and promotions has gained popularity in recent years, with retailers offering discounts and special deals, providing an opportunity for people to engage in post-holiday shopping.";
                urlImage = "https://storage.googleapis.com/iamg_calendario_indonesia/5.jpg";
                Details(v);
            }
        });

        ImageButton descargar = view.findViewById(R.id.download15);
        descargar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both storage permissions are checked together, and the download runs only if
                // both are granted.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    // Writes the wallpaper resolved from mes15, then shows the toast without
                    // checking the result.
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Requests both permissions with code 1 and downloads nothing, so the user
                    // taps again once they are granted.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });
        final Button save = view.findViewById(R.id.save);
        final EditText Notes = view.findViewById(R.id.notas);
        // readData and addData must share key 15, or a saved note will not load back on this page.
        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
        //Registros
        final Cursor cursor = myDB.readData(15);
        // An empty result leaves the notes box as the layout sets it.
        if (cursor.getCount() != 0) {
            cursor.moveToPosition(0);
            // Loads column 1 of the first row into an editable buffer so the user can change the
            // note.
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }
        // The cursor is needed only for this one read, so it is closed before the save listener is
        // set.
        cursor.close();
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // Saves the trimmed text under the same key 15 that readData used, so it loads
                // back on the next visit.
                myDB.addData(15, Notes.getText().toString().trim());
            }
        });
        return view;
    }
    public void Details(View v) {
        Dialog details = new Dialog(getContext());
        // Window features must be requested before setContentView, or Android rejects the request.
        details.requestWindowFeature(Window.FEATURE_NO_TITLE);
        details.setContentView(R.layout.descriptions);
        title = details.findViewById(R.id.text_title);
        description = details.findViewById(R.id.text_descripction);
        imageView = details.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // Picasso loads the image in the background, so the dialog may appear before the picture
        // is shown.
        Picasso.get().load(urlImage).into(imageView);

        details.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the mes_anterior resource instead of a month-number resource, followed by the
        // holidays label in parentheses.
        String mon = getString(R.string.mes_anterior) + " (" + getString(R.string.titulo_festivos) + ")";
        getActivity().setTitle(mon);
    }
}
