/*
 * Shows the May holiday page from the festivos_05_mayo layout. Five day labels open a description
 * dialog, a button hands the address from the string resource mes20 to AltexImageDownloader, and
 * an editable note is kept in MyDatabaseHelper under key 20. Control flows from a tapped label's
 * handler, which fills titulo, detalle and urlImage, into Details, which builds a new Dialog from
 * those fields. The Dialog loads the image with Picasso. Because these fields are shared,
 * whichever handler ran last decides what the dialog shows. The note is loaded when the view is
 * created and saved on the save button. onResume sets the screen title.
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

public class FestivosMayo extends Fragment {
    /**
     * Static field, shared by all instances of this class and replaced on every onCreateView. It
     * holds the most recently inflated page.
     */
    public static View view;
    private TextView fecha;
    private TextView contenido;
    /**
     * Each of these five labels becomes a tap target whose handler feeds Details.
     */
    private TextView festivo1;
    private TextView festivo2;
    private TextView festivo3;
    private TextView festivo4;
    private TextView festivo5;

    /**
     * Details rebinds this field, description and imageView to the widgets of the newest dialog
     * each time it runs.
     */
    private TextView title;

    private TextView description;
    private ImageView imageView;
    /**
     * Written by a label's handler immediately before Details and read only inside Details. A
     * handler that skipped one of these would leave the previous label's value in the dialog.
     */
    private String titulo;
    private String detalle;
    private String urlImage;
    public FestivosMayo() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The third argument is false, so the fragment machinery, not the inflater, attaches the
        // view to container.
        view = inflater.inflate(R.layout.festivos_05_mayo, container, false);

        // Looked up once per view creation and kept final so the download listener can capture it.
        final String urlWallpaper = getString(R.string.mes20);


        festivo1 = view.findViewById(R.id.Dia3);

        festivo2 = view.findViewById(R.id.Dia11);

        festivo3 = view.findViewById(R.id.Dia12);

        festivo4 = view.findViewById(R.id.Dia25);

        festivo5 = view.findViewById(R.id.Dia26);

        // Every handler runs the same sequence: assign title, assign text, assign image address,
        // then open the dialog.
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                titulo = "International Labor Day";

                detalle = "International Labor Day on the 1st of May is a globally recognized day that honors the contributions and achievements of workers. In Indonesia, this day is marked by various events and activities organized by labor unions and workers' groups. It serves as a reminder of the importance of workers' rights, fair labor practices, and social justice. The day typically involves rallies, parades, and discussions on labor-related issues, showcasing the unity and strength of the workforce.";

                urlImage = "https://images.example/festivos/22.jpg";

                Details(view);
            }
        });




        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                titulo = "Ascension Day of Jesus Christ";

                detalle = "The Ascension Day of Jesus Christ, observed on the 9th day, is a Christian holiday commemorating the ascension of Jesus into heaven. In Indonesia, including Bali and other predominantly Christian regions, this day is marked by church services, processions, and religious observances. It provides an opportunity for the Christian community to reflect on the significance of Jesus' ascension and its spiritual implications.";


                urlImage = "https://images.example/festivos/23.jpg";


                Details(view);
            }
        });




        festivo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                titulo = "Joint Holiday after Ascension Day";

                detalle = "The Joint Holiday after Ascension Day on the 10th day allows people to extend their observance of this Christian holiday. This joint holiday underscores Indonesia's commitment to respecting and accommodating the religious practices of its diverse population, fostering a sense of inclusivity and understanding among different faith communities.";


                urlImage = "https://images.example/festivos/24.jpg";

                Details(view);
            }
        });




        festivo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                titulo = "Waisak Day (Buddha's Anniversary)";

                detalle = "Waisak Day, celebrated on the 23rd day, marks Buddha's birth, enlightenment, and death. It is one of the most important days in Buddhism, and in Indonesia, particularly in Borobudur, Buddhists gather for prayer, meditation, and ceremonial processions. The day emphasizes teachings of compassion, mindfulness, and peace, fostering a deep spiritual connection among the Buddhist community.";

                urlImage = "https://images.example/festivos/25.jpg";

                Details(view);
            }
        });




        festivo5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                titulo = "Joint Holiday for Waisak Day";

                // The text is joined with pairs of \n, so the dialog shows three paragraphs with a
                // blank line between each pair.
                detalle = "The Joint Holiday for Waisak Day in Indonesia is a significant occasion that acknowledges the importance of Waisak, also known as Vesak or Buddha's Anniversary. Waisak is a major Buddhist festival commemorating the birth, enlightenment, and death of Siddhartha Gautama, who later became Gautama Buddha.\n" +
                        "\n" +
                        "Waisak is observed on the full moon day in the month of Vesak (usually in April or May). The Joint Holiday provides an additional day off for people to celebrate and participate in religious and cultural activities associated with Waisak. This day allows Buddhists and others to engage in meaningful observances, including visits to temples, prayer sessions, and processions.\n" +
                        "\n" +
                        "The Joint Holiday reflects Indonesia's commitment to religious diversity and the accommodation of various cultural practices. It recognizes the importance of Waisak in the Buddhist community and provides an opportunity for people of different backgrounds to participate in and appreciate the significance of this auspicious day. In doing so, it promotes understanding and unity among Indonesia's diverse population.\n";


                urlImage = "https://images.example/festivos/35.jpg";



                // It reaches Details only after all three fields hold this label's values.
                Details(view);
            }
        });






        //Obtener el imageButton
        ImageButton descargar = view.findViewById(R.id.download20);
        descargar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both storage permissions have to be granted together. If either is denied or not
                // yet asked for, control goes to the request branch.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    // Writes to the "IMAGES" directory. The toast below follows in the same branch
                    // right after this call returns.
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");


                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                }
                else{
                    // Asks for both permissions in one request with code 1. Nothing is downloaded
                    // in this branch.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                }
            }
        });


        //Base de datos
        Button button = view.findViewById(R.id.save);
        EditText Notes = view.findViewById(R.id.notas);

        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());

        // Key 20 has to match the addData call below; a different key would save and load separate
        // notes.
        Cursor cursor = myDB.readData(20);

        // getCount is zero when no note exists for key 20. The block is then skipped, and the box
        // keeps its text from the layout.
        if (cursor.getCount() != 0){
            cursor.moveToPosition(0);
            // Reads the second column (index 1) of the first row and puts it in the box as
            // editable text.
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }

        // Closing here releases the cursor once its one value has been copied into the box.
        cursor.close();


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // Surrounding spaces are removed before saving: " visit temple " is saved as
                // "visit temple", and a box of only spaces saves an empty string.
                myDB.addData(20, Notes.getText().toString().trim());
            }
        });


        return view;
    }


    public void Details(View view) {

        Dialog dialog = new Dialog(getContext());
        // Window features must be requested before setContentView, which otherwise throws. This
        // call removes the dialog's title bar, so only the layout's own title view shows a
        // heading.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        // The ids are looked up in the dialog's layout, not in the page view, because the dialog
        // owns these widgets.
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);

        // Picasso downloads in the background and sets the bitmap once it arrives, so the text may
        // show before the image.
        Picasso.get().load(urlImage).into(imageView);

        // Every tap builds and shows a new Dialog, so tapping two labels in turn opens two
        // separate dialogs.
        dialog.show();

    }


    public void onResume() {
        super.onResume();

        String string1 = getString(R.string.mes_5);
        String string2 = getString(R.string.titulo_festivos);
        // Produces the form "A (B)" from the mes_5 and titulo_festivos strings. This local title
        // shadows the field of the same name, which is left alone.
        String title = string1 + " (" + string2 +")";

        getActivity().setTitle(title);
    }

}
