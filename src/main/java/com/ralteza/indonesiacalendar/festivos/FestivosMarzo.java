/*
 * Shows the March holiday page from the festivos_03_marzo layout. Four day labels each open a
 * shared description dialog, a download button saves the address from the string resource mes18
 * via AltexImageDownloader, and a notes field is persisted with MyDatabaseHelper under key 18. The
 * click handlers and Details talk only through the fields titulo, detalle and urlImage: a handler
 * writes all three, then Details builds a fresh dialog from them. The stored note is loaded once
 * per onCreateView, and saving happens only on the save button. onResume sets the activity title
 * from the month and section strings.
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

public class FestivosMarzo extends Fragment {
    /**
     * Public and static, so every instance of this class shares it; it ends up pointing at
     * whichever view was inflated last.
     */
    public static View view;
    private TextView fecha;
    private TextView contenido;
    private TextView festivo1;
    private TextView festivo2;
    private TextView festivo3;
    private TextView festivo4;
    private TextView title;

    private TextView description;
    private ImageView imageView;
    /**
     * These three are the only channel from a day handler to Details. Calling Details before any
     * handler has run would show null title, text and image address.
     */
    private String titulo;
    private String detalle;
    private String urlImage;
    public FestivosMarzo() { }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing false leaves attaching the view to the fragment manager, which adds the returned
        // view to container.
        view = inflater.inflate(R.layout.festivos_03_marzo, container, false);

        // Resolved once here. The download listener captures this local, so it must be final.
        final String urlWallpaper = getString(R.string.mes18);



        festivo1 = view.findViewById(R.id.Dia15);

        festivo2 = view.findViewById(R.id.Dia16);

        festivo3 = view.findViewById(R.id.Dia33);

        festivo4 = view.findViewById(R.id.Dia35);




        // The handlers differ only in the three values they assign. Each handler assigns all three
        // before calling Details, so a later tap fully replaces an earlier one's values.
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                titulo = "Bali's Day of Silence and Hindu New Year (Nyepi)";

                detalle = "Bali's Day of Silence and Hindu New Year, known as Nyepi, is observed on the 11th day. This unique and sacred day marks the beginning of the Hindu Saka New Year in Bali. Nyepi is characterized by a day of complete silence, self-reflection, and religious activities. The island comes to a standstill as people refrain from work, travel, and even electricity usage. This day is an embodiment of spiritual introspection, with the entire community participating in rituals and parades leading up to Nyepi, fostering a deep sense of cultural identity and unity.";


                urlImage = "https://images.example/festivos/18.jpg";

                Details(view);
            }
        });




        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                titulo = "Joint Holiday for Bali's Day of Silence and Hindu New Year (Nyepi)";

                detalle = "The Joint Holiday for Bali's Day of Silence and Hindu New Year on the 12th day underscores the reverence attached to Nyepi. This shared observance allows people of various backgrounds to respect and participate in the unique cultural practices of the Hindu community in Bali. The joint holiday showcases Indonesia's commitment to cultural diversity and the coexistence of different religious traditions.";

                urlImage = "https://images.example/festivos/19.jpg";

                Details(view);
            }
        });




        festivo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                titulo = "Good Friday";

                detalle = "Good Friday, observed on the 29th day, is a Christian holiday commemorating the crucifixion of Jesus Christ. In Indonesia, including Bali, this day is marked by church services, processions, and various religious observances. Good Friday provides an opportunity for the Christian community to reflect on the sacrifice of Jesus and engage in solemn religious practices.";


                urlImage = "https://images.example/festivos/20.jpg";

                Details(view);
            }
        });




        festivo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                titulo = "Easter Sunday";

                detalle = "Easter Sunday, falling on the 31st day, celebrates the resurrection of Jesus Christ. In Bali and throughout Indonesia, Easter is observed with joyous church services, feasts, and community gatherings. It is a day of religious significance, symbolizing hope and renewal, and is celebrated by the Christian community with a sense of joy and spiritual reflection.";


                urlImage = "https://images.example/festivos/21.jpg";

                Details(view);
            }
        });





        //Obtener el imageButton
        ImageButton descargar = view.findViewById(R.id.download18);
        descargar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The download needs both storage permissions at once. A single missing grant
                // sends control to the request branch instead.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    // Saves under the directory name "IMAGES". The toast that follows is shown
                    // right after this call, in the same branch.
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");


                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                }
                else{
                    // Asks for both permissions with request code 1 and nothing else. No file is
                    // written on this path.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                }
            }
        });


        //Base de datos
        Button button = view.findViewById(R.id.save);
        EditText Notes = view.findViewById(R.id.notas);

        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());

        // The key 18 here and in addData below must stay equal so notes saved on this page are
        // read back.
        Cursor cursor = myDB.readData(18);

        // An empty cursor skips the block, so a page with no saved note keeps the text from the
        // layout.
        if (cursor.getCount() != 0){
            cursor.moveToPosition(0);
            // Column index 1 of the first row is taken as the note and set as editable text.
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }

        // The cursor is closed as soon as the single value has been copied out.
        cursor.close();


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // The text is trimmed first: "  pack bags  " becomes "pack bags". A fresh helper
                // is built per tap from the current context.
                myDB.addData(18, Notes.getText().toString().trim());
            }
        });



        return view;
    }



    public void Details(View view) {

        Dialog dialog = new Dialog(getContext());
        // Android requires features to be requested before setContentView, or it throws; this
        // order keeps the dialog free of a title bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        // Each call re-points these fields at the newest dialog's views.
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);

        // Picasso fetches in the background and fills imageView later, so the text can show before
        // the picture.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();

    }



    public void onResume() {
        super.onResume();

        String string1 = getString(R.string.mes_3);
        String string2 = getString(R.string.titulo_festivos);
        // Builds "A (B)" from mes_3 and titulo_festivos. This local title hides the title field,
        // which keeps its dialog view.
        String title = string1 + " (" + string2 +")";

        getActivity().setTitle(title);
    }

}
