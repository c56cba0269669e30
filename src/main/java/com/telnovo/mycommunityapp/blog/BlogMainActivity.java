/*
 * The two blog lists are fragments that share one container and are swapped by showFragment, while
 * creating a post is a separate activity started from the same bottom bar. onCreate reads the
 * society id once and keeps it in a field for that launch. The options menu jumps to the app home
 * screen.
 */
package com.telnovo.mycommunityapp.blog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.home1.MainActivity;

/**
 * Blog home: the members' posts (default) and the user's own posts in frame_container, switched by
 * the bottom navigation, whose third item opens CreateBlogActivity for the "societyId" extra.
 */
public class BlogMainActivity extends AppCompatActivity {

    String societyId;

    /**
     * replace drops whatever fragment was in the container, and no back-stack entry is added, so
     * Back leaves this activity instead of returning to the previous tab.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blog_main_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Blogs");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        societyId = getIntent().getStringExtra("societyId");

        // The member list shows before any tab is tapped.
        showFragment(new MemberBlogFragment());
        BottomNavigationView bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.navigation_member_blogs) {
                    showFragment(new MemberBlogFragment());
                } else if (id == R.id.navigation_my_blogs) {
                    showFragment(new MyBlogFragment());
                } else if (id == R.id.navigation_create_blog) {
                    Intent intent = new Intent(BlogMainActivity.this, CreateBlogActivity.class);
                    intent.putExtra("societyId", societyId);
                    startActivity(intent);
                    // Returning false leaves the create item unselected, so the tab that was
                    // showing stays highlighted while CreateBlogActivity is open.
                    return false;
                }
                // Returning true marks the tapped list tab as selected.
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.home) {
            // Starts the home activity on top of this one without finishing it.
            startActivity(new Intent(this, MainActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
