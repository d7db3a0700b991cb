/*
 * Shows the February holiday page as a fragment, with four tappable holiday cells, a wallpaper
 * download button and a note stored under key 17. Each cell's handler writes the shared fields
 * titulo, detalle and urlImage and then calls Details, which builds a dialog from whatever those
 * fields hold, so the assignment must precede the call. The note is read once in onCreateView and
 * written back when the save button is pressed, using the same key, and onResume resets the host
 * activity's title each time the page returns to the front.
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

/**
 * Created by the framework through the empty constructor; view setup happens in onCreateView.
 */
public class FestivosFebrero extends Fragment{

    // Declarations Global
    public static View view;
    /**
     * festivo1 to festivo4 are bound to Dia11, Dia12, Dia13 and Dia17 in that order.
     */
    private  TextView contenido, title, description, festivo1, festivo2, festivo3, festivo4, fecha;
    /**
     * Last tapped holiday's title, text and image address; every handler overwrites all three
     * before opening the dialog, so no value leaks from a previous tap.
     */
    private String detalle, titulo, urlImage;
    private ImageView imageView;

    public FestivosFebrero() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view; the view
        // is also kept in the static field.
        view = inflater.inflate(R.layout.festivos_02_febrero, container, false);
        // Link to Saved Wallpaper
        final String urlWallpaper = getString(R.string.mes17);

        // All four cells are looked up before any listener is set, so each handler below refers to
        // an already bound field.
        festivo1 = view.findViewById(R.id.Dia11);
        festivo2 = view.findViewById(R.id.Dia12);
        festivo3 = view.findViewById(R.id.Dia13);
        festivo4 = view.findViewById(R.id.Dia17);

        festivo1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                titulo = "Ascension of the Prophet Muhammad";
                detalle = "The Ascension of the Prophet Muhammad, observed on the 8th day of the Islamic month of Rabi' al-Awwal, is a significant occasion in Indonesia. It commemorates the night journey and ascension of Prophet Muhammad to the heavens. On this day, Muslims engage in special prayers, reflections, and events to honor the spiritual significance of this miraculous journey, fostering a sense of unity and reverence within the Muslim community.";
                urlImage = "https://images.example/8.jpg";
                // Details reads the fields just assigned, so this call must stay after them.
                Details(view);

            }
        });

        festivo2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                titulo = "Lunar New Year Joint Holiday";
                // festivo2 and festivo3 share this same text; only their titles and image
                // addresses differ.
                detalle = "The Lunar New Year Joint Holiday, on the 9th day, and Lunar New Year's Day, on the 10th day of the lunar calendar, mark the celebration of the Chinese New Year in Indonesia. The festivities, widely observed in areas with a significant Chinese population, include vibrant parades, cultural performances, and family gatherings. Traditional decorations, such as lanterns and red ornaments, adorn homes and public spaces, symbolizing good luck and prosperity. It is a time for joyous celebrations, delicious feasts, and the exchange of blessings and well-wishes.";
                urlImage = "https://images.example/9.jpg";
                Details(view);

            }
        });

        // Same description as festivo2 but with a different title and image, so the two popups
        // differ only in heading and picture.
        festivo3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                titulo = "Lunar New Year's Day";
                detalle = "The Lunar New Year Joint Holiday, on the 9th day, and Lunar New Year's Day, on the 10th day of the lunar calendar, mark the celebration of the Chinese New Year in Indonesia. The festivities, widely observed in areas with a significant Chinese population, include vibrant parades, cultural performances, and family gatherings. Traditional decorations, such as lanterns and red ornaments, adorn homes and public spaces, symbolizing good luck and prosperity. It is a time for joyous celebrations, delicious feasts, and the exchange of blessings and well-wishes.";
                urlImage = "https://images.example/10.jpg";
                Details(view);

            }
        });

        // Dia17 is the fourth cell; its handler follows the same assign-then-Details order.
        festivo4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                titulo = "Election Day";
                detalle = "Election Day, occurring on the 14th day, is a crucial event in Indonesia's democratic process. This day provides citizens with the opportunity to participate in the electoral process, exercising their right to vote and choose their representatives at various levels of government. Elections in Indonesia are significant moments that reflect the commitment to democratic principles, and citizens engage in the democratic process to shape the future of their nation. Election Day is marked by a sense of civic duty, political awareness, and the anticipation of the outcomes that will influence the country's governance.";
                urlImage = "https://images.example/11.jpg";
                Details(view);

            }
        });




        // Download File From Url (Set Event OnClick)
        ImageButton botonimagen1 = view.findViewById(R.id.download17);
        // Downloads only when both storage permissions are granted; otherwise it requests both
        // with request code 1 and skips the download, so the user must tap again after granting.
        botonimagen1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Verify Permission
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    // Download and Save File in IMAGES folder
                    AltexImageDownloader.writeToDisk(getContext() , urlWallpaper, "IMAGES");
                    // The toast comes right after the writeToDisk call on the same tap.
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Permission not granted, request permission
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                }

            }
        });


        // Declaration DataBase
        final Button mSaveButton = view.findViewById(R.id.save);
        final EditText Notes = view.findViewById(R.id.notas);

        // Reload Notes from data Base
        Cursor cursor = new MyDatabaseHelper(getContext()).readData(17);
        // A count of zero means nothing is stored under key 17, so the EditText keeps its layout
        // text.
        if (cursor.getCount()!=0) {
            cursor.moveToPosition(0);
            // Column index 1 of the first row is the note; BufferType.EDITABLE leaves it editable.
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }
        // Closed right after reading so the cursor is not kept open.
        cursor.close();

        // Button Save pressed
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the trimmed text under key 17, matching the read above; for example "
                // plan " is saved as "plan". If only one of the two keys changed, the saved note
                // would no longer reload.
                new MyDatabaseHelper(getContext()).addData(17, Notes.getText().toString().trim());
            }

        });



        // Return the fragment view/layout
        return view;
    }


    /**
     * Makes a new Dialog on each call and fills it from the three shared fields, so it shows
     * whichever of the four cells was tapped last.
     */
    public void Details(View view){
        Dialog dialog = new Dialog(getContext());
        // Needs to run before setContentView, as Android does not allow window feature requests
        // after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        // Views are looked up in the dialog's own layout, not in the fragment view.
        imageView = dialog.findViewById(R.id.image_card);

        // Establece el texto y la imagen en los elementos de la vista
        title.setText(titulo);
        description.setText(detalle);
        // Picasso loads urlImage in the background, so the text may appear before the image.
        Picasso.get().load(urlImage).into(imageView);

        // Each tap shows a separate dialog.
        dialog.show();

    }

    @Override
    public void onResume() {
        // Sets the title to "month (label)" from mes_2 and titulo_festivos, e.g. "Feb" and
        // "Holidays" give "Feb (Holidays)"; repeated on every resume so the page restores its own
        // title.
        super.onResume();
        // Cambiamos el Titulo de la Actividad cuando cargue el fragmento
        String month = getString(R.string.mes_2);
        String title = getString(R.string.titulo_festivos);
        String Header = month + " (" + title + ")";
        getActivity().setTitle(Header);
    }
}
