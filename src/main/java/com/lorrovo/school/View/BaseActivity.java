/*
 * Shared shell for screens that have a toolbar and a navigation drawer. Subclasses call the
 * layout-taking onCreate with a layout that contains the toolbar, a toolbar_2 title view, a notify
 * image, a drawer layout and a navigation view whose header holds a username field. It shows the
 * stored user name in the header and routes drawer taps to other activities, finishing the current
 * one each time. Leaving the app takes a second back press within two seconds. navItemIndex and
 * CURRENT_TAG are static, so every screen built on this class shares them.
 */
package com.lorrovo.school.View;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.lorrovo.school.R;
import com.lorrovo.school.View.ui.gallery.GalleryFragment;
import com.lorrovo.school.View.ui.home.HomeFragment;
import com.lorrovo.school.View.ui.notificationActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public class BaseActivity extends AppCompatActivity {
    private static final String TAG_HOME = "home";
    /**
     * Because this field is static, its value is shared by all BaseActivity instances and survives
     * activity recreation within the same process.
     */
    public static String CURRENT_TAG = TAG_HOME;
    // index to identify current nav menu item
    public static int navItemIndex = 0;
    private AppBarConfiguration mAppBarConfiguration;
    private Toolbar toolbar;
    private DrawerLayout drawer;
    Intent intent;
    // toolbar titles respected to selected nav menu item
    private String[] activityTitles;
    private boolean shouldLoadHomeFragOnBackPress = true;
    private Handler mHandler;
    private NavigationView navigationView;
    private View navHeader;
    private ImageView imgNavHeaderBg;
    private TextView txtName, txtWebsite;
    private ImageView imgProfile, imageView;
    private FloatingActionButton fab;

    private String IsComapny;
    private TextView toolbar_2;
/**
 * The first back press sets this flag, and a posted Runnable clears it two seconds later.
 * onBackPressed exits only while it is true.
 */
boolean doubleBackToExitPressedOnce=false ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This one-argument path uses the fixed activity_base2 layout. Unlike the layout-taking
        // variant, it neither looks up toolbar_2 nor wires the notify icon, so screens created
        // this way must not call setToolbarTitle(String).
        setContentView(R.layout.activity_base2);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mHandler = new Handler();
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);



        // Takes the first header view of the NavigationView, so the layout must define a header
        // that contains the username view.
        navHeader=navigationView.getHeaderView(0);
        TextView name = navHeader.findViewById(R.id.username);

        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        // When no name is saved the default is null, and TextView shows null as empty text.
        name.setText(prefs.getString("name", null));

        intent = getIntent();
        activityTitles = getResources().getStringArray(R.array.nav_item_activity_titles);

        // load nav menu header data
        loadNavHeader();
        // initializing navigation menu
        setUpNavigationView();
        // navItemIndex and CURRENT_TAG are reset only on a fresh start. After a configuration
        // change, the static values from before are kept.
        if (savedInstanceState == null) {
            navItemIndex = 0;
            CURRENT_TAG = TAG_HOME;
        }

    }
    /**
     * This is an overload, not an override, so the framework never calls it. A subclass must call
     * it from its own onCreate before touching any view.
     */
    protected void onCreate(Bundle savedInstanceState , int layoutid) {
        super.onCreate(savedInstanceState);
        setContentView(layoutid);
        toolbar = findViewById(R.id.toolbar);
        toolbar_2 = findViewById(R.id.toolbar_2);
        setSupportActionBar(toolbar);
        // Clears the default action bar title so that only the toolbar_2 text set through
        // setToolbarTitle(String) is shown.
        getSupportActionBar().setTitle("");
        mHandler = new Handler();
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);



        navHeader=navigationView.getHeaderView(0);
        TextView name = navHeader.findViewById(R.id.username);

        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        name.setText(prefs.getString("name", null));

        imageView = findViewById(R.id.notify);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The notify icon opens the notification screen and finishes this one, so pressing
                // back there does not return here.
                startActivity(new Intent(BaseActivity.this, notificationActivity.class));
                finish();
            }
        });
        intent = getIntent();
        activityTitles = getResources().getStringArray(R.array.nav_item_activity_titles);

        // load nav menu header data
        loadNavHeader();
        // initializing navigation menu
        setUpNavigationView();
        if (savedInstanceState == null) {
            navItemIndex = 0;
            CURRENT_TAG = TAG_HOME;
        }

    }

    private void loadNavHeader() {

    }
    /***
     * Returns respected fragment that user
     * selected from navigation menu
     */
    private Fragment getHomeFragment() {
        // Maps navItemIndex to a new fragment: 4 gives a GalleryFragment, and every other index,
        // including 0, gives a HomeFragment.
        switch (navItemIndex) {
            case 0:
                // home
                return new HomeFragment();

            case 4:
                return new GalleryFragment();


            default:
                return new HomeFragment();
        }
    }

    private void setToolbarTitle() {
        // Indexes the nav_item_activity_titles array by navItemIndex, so the array needs at least
        // navItemIndex + 1 entries.
        getSupportActionBar().setTitle(activityTitles[navItemIndex]);
    }
    public void setToolbarTitle(String Title) {
        // Writes into toolbar_2, which only the layout-taking onCreate assigns.
        toolbar_2.setText(Title);
    }


    private void selectNavMenu() {
        // getItem takes a position in the menu, so navItemIndex must also be a valid menu
        // position.
        navigationView.getMenu().getItem(navItemIndex).setChecked(true);
    }


    private void setUpNavigationView() {
        //Setting Navigation View Item Selected Listener to handle the item click of the navigation menu
        Log.e("TAGasdas", "setUpNavigationView: asdas");
        // Activity items start their target screen, finish this one, close the drawer and return
        // true at once. Only nav_home and unknown ids fall through to the checked-state code
        // below.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            // This method will trigger on item Click of navigation menu
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                //Check to see which item was being clicked and perform appropriate action
                switch (menuItem.getItemId()) {
                    case R.id.nav_home:
                        navItemIndex = 0;
                        CURRENT_TAG = TAG_HOME;
                        break;
                    case R.id.activity_all_buses:
                        startActivity(new Intent(BaseActivity.this, AllBusesActivity.class));
                        finish();
                        drawer.closeDrawers();
                        return true;
                    case R.id.nav_registerStudent:
                        startActivity(new Intent(BaseActivity.this, RegisterStudentActivity.class));
                        finish();
                        drawer.closeDrawers();
                        return true;

                    case R.id.nav_children:
                        startActivity(new Intent(BaseActivity.this, ParentsStudentsActivity.class));
                        finish();
                        drawer.closeDrawers();
                        return true;
                    case R.id.nav_profile:
                        startActivity(new Intent(BaseActivity.this, ProfileActivity.class));
                        finish();
                        drawer.closeDrawers();
                        return true;

                    case R.id.nav_share:
                        shareApp();

                        drawer.closeDrawers();
                        return true;

                    case R.id.nav_logout:
                        // Writing null through putString removes the key, so later reads of user
                        // and id get their defaults. Each apply writes asynchronously before the
                        // login screen starts.
                        LoginActivity.editor.putString("user", null).apply();
                        LoginActivity.editor.putString("id", null).apply();

                        startActivity(new Intent(BaseActivity.this, LoginActivity.class));
                        finish();
                        drawer.closeDrawers();
                        return true;

                    default:
                        navItemIndex = 0;
                }

                //Checking if the item is in checked state or not, if not make it in checked state
                if (menuItem.isChecked()) {
                    menuItem.setChecked(false);
                } else {
                    menuItem.setChecked(true);
                }
                // This runs after the toggle above, so the tapped item ends up checked either way.
                menuItem.setChecked(true);

                return true;
            }
        });


        //Setting the actionbarToggle to drawer layout
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.openDrawer, R.string.closeDrawer) {

            //Called when a drawer has settled in a completely closed state
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            //Called when a drawer has settled in a completely open state.
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        //Setting the actionbarToggle to drawer layout
        drawer.setDrawerListener(actionBarDrawerToggle);

        //sync the toggle indicator with the drawer state
        actionBarDrawerToggle.syncState();
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    /**
     * Sends a plain-text share intent with a subject and a link, wrapped in a chooser so the user
     * picks the target app. A failure is dropped without any message.
     */
    private void shareApp() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            String subject = "chapeau school bus";
            String recommendation = "Let me recommend you this application";

            String body = "\n" + recommendation + "\n\n" + "https://play.google.com/store/apps/details?id="
                    + "com.lorrovo.schoolbusandroidapp" + "\n\n";
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            sendIntent.putExtra(Intent.EXTRA_TEXT, body);
            startActivity(Intent.createChooser(sendIntent, "choose one"));
        } catch (Exception e) {
        }
    }


    @Override
    public void onBackPressed() {
        // On a second press inside the window, control passes to the default back behaviour, which
        // finishes this activity.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "من فضلك اضغط عودة مرة اخرى لغلق البرنامج", Toast.LENGTH_SHORT).show();

        // Reopens the window after 2000 ms, so a second press within two seconds exits and a later
        // one only shows the toast again. For example, presses at 0 s and 1.5 s exit, while
        // presses at 0 s and 2.5 s only warn.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }


}
