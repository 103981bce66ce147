/*
 * Builds the account and menu screen: it shows the current user's name, group and avatar when
 * logged in, hides the member-only and admin-only rows when not, and wires each row to open
 * another activity or a popup. While logged in, a worker thread asks the server for today's
 * sign-in state, and the result is posted through handler to restyle the sign-in card and choose
 * its click action. onResume runs the login and is200 checks again each time the screen returns,
 * because login and logout change state outside this view. binding is shared by all of these
 * steps: it is set in onCreateView, nulled in onDestroyView, and checked before the posted sign-in
 * result touches any view.
 */
package com.alvavio.share.ui.notifications;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import cn.leancloud.LCObject;
import cn.leancloud.LCUser;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.alvavio.share.Activity.AboutUs;
import com.alvavio.share.Activity.ApplyCenter;
import com.alvavio.share.Activity.Appshare;
import com.alvavio.share.Activity.CanUpdate;
import com.alvavio.share.Activity.MainActivity;
import com.alvavio.share.Activity.Notice;
import com.alvavio.share.Activity.Settings;
import com.alvavio.share.Activity.TestCenter;
import com.alvavio.share.Activity.Weigui;
import com.alvavio.share.Activity.XposedUpdate;
import com.alvavio.share.Activity.login;
import com.alvavio.share.Activity.zyCenter;
import com.alvavio.share.R;
import com.alvavio.share.Util.OkHttpUtils;
import com.alvavio.share.dao.return_log;
import com.alvavio.share.databinding.FragmentNotificationsBinding;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NotificationsFragment extends Fragment {
    private FragmentNotificationsBinding binding;
List<LCObject> list = new ArrayList<>();
    /**
     * Bound to the main looper, so runnables posted from worker threads run on the thread where
     * views and toasts may be touched.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        NotificationsViewModel notificationsViewModel =
                new ViewModelProvider(this).get(NotificationsViewModel.class);

        // Inflated without attaching to container, as a fragment's view must be; the fragment
        // manager adds root to the container itself.
        binding = FragmentNotificationsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // The login state is read when the card is clicked, not when the listener is set, so one
        // listener covers both cases. Logging out only calls LCUser.logOut; nothing here redraws
        // the screen afterwards, so the logged-out look appears at the next onResume. When logged
        // out, the click opens login with the extra page set to "1".
        binding.cardView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.islogin()) {
                    new XPopup.Builder(getContext())
                            .isDarkTheme(getContext().getResources().getConfiguration().uiMode == 0x21)
                            .asConfirm("退出登录", "确定退出登录吗", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    LCUser.logOut();
                                }
                            })
                            .show();
                } else {
                    Intent intent = new Intent(getContext(), login.class);
                    intent.putExtra("page", "1");
                    startActivity(intent);
                }
            }
        });
        // Fills the header from the current LCUser. The avatar URL is built by string
        // concatenation, so if the user has no "qq" field the text null is placed in the URL and
        // Glide receives that address.
        if (MainActivity.islogin()) {
            binding.username.setText(MainActivity.getUsername());
            LCUser user = LCUser.getCurrentUser();
            binding.group.setText(user.getString("group"));
            Glide.with(this)
                    .load("http://q1.qlogo.cn/g?b=qq&nk=" + user.getString("qq") + "&s=640")
                    .into(binding.tou);
        } else {
            // Logged-out users lose every member row at creation; onResume later shows only newone
            // and canupdate again after a login, and shows houtai and textView66 again only for
            // is200.
            binding.testcenter.setVisibility(View.GONE);
            binding.houtai.setVisibility(View.GONE);
            binding.textView66.setVisibility(View.GONE);
            binding.newone.setVisibility(View.GONE);
            binding.canupdate.setVisibility(View.GONE);
            binding.appshare.setVisibility(View.GONE);
        }
        // This check runs for logged-in users too, so appshare stays visible only when the user is
        // logged in and that package is installed. onResume never changes appshare.
        if (!AppUtils.isAppInstalled("info.muge.appshare")) {
            binding.appshare.setVisibility(View.GONE);
        }
        binding.appshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Appshare.class);
                startActivity(intent);
            }
        });
        if (MainActivity.islogin()){
            // getSignIn blocks on the network and may throw IOException, so it runs on a plain
            // thread. Only the UI update is posted back through handler.
            new Thread() {
                @Override
                public void run() {
                    try {
                        return_log return_log = OkHttpUtils.getInstance().getSignIn();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A msgcode of 1 gives the already-signed-in look: grey card,
                                    // grey text, the done icon, and a click that only shows a
                                    // toast. Any other code gives the blue card, whose click calls
                                    // sign_in. If return_log is null, this call throws and the
                                    // catch below shows the sync failure toast.
                                    if (return_log.getMsgcode() == 1) {
                                        // 绑定后端数据
                                        if (binding != null) {
                                            binding.materialCardView4.setCardBackgroundColor(ColorUtils.string2Int("#0D7A7A7A"));
                                            binding.textView85.setText("已签到");
                                            binding.textView85.setTextColor(ColorUtils.string2Int("#626262"));
                                            Glide.with(NotificationsFragment.this).load(R.drawable.baseline_assignment_turned_in_24).into(binding.imageView24);
                                            binding.materialCardView4.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Toast.makeText(getContext(), "签到失败，您今日已签到", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    } else {
                                        if (binding != null) {
                                            binding.materialCardView4.setCardBackgroundColor(ColorUtils.string2Int("#287DFF"));
                                            binding.textView85.setText("签到");
                                            binding.textView85.setTextColor(ColorUtils.string2Int("#FFFFFF"));
                                            Glide.with(NotificationsFragment.this).load(R.drawable.baseline_assignment_24).into(binding.imageView24);
                                            binding.materialCardView4.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Each click starts its own worker thread, and the
                                                    // result toast is posted back through handler. The
                                                    // card itself is not switched to the signed-in look
                                                    // here. The toasts take the card's context, which
                                                    // stays set after the fragment is detached.
                                                    new Thread() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                // The card's own context is passed to sign_in and
                                                                // used for the toasts, so this path does not depend
                                                                // on the fragment still being attached.
                                                                return_log return_log = OkHttpUtils.getInstance().sign_in(v.getContext());
                                                                handler.post(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        Toast.makeText(v.getContext(), return_log.getMsg(), Toast.LENGTH_SHORT).show();
                                                                    }
                                                                });
                                                            } catch (IOException e) {
                                                                // Toasts must be shown from the main thread
                                                                handler.post(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        Toast.makeText(v.getContext(), "签到失败", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                });
                                                            }
                                                        }
                                                    }.start();
                                                }

                                            });
                                        }
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(getContext(), "同步签到态失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } catch (IOException e) {
                        // This path uses ThreadUtils instead of handler to reach the main thread.
                        // The inner catch drops any exception thrown while building or showing the
                        // toast, so a failed toast here cannot escape the runnable.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Toast.makeText(getContext(), "获取签到态失败", Toast.LENGTH_SHORT).show();
                                } catch (Exception ignored) {
                                }
                            }
                        });
                    }
                }
            }.start();
        } else {
            // Logged-out users never see the sign-in card. onResume shows it again only when it
            // was set up above, so it stays hidden after a later login.
            binding.materialCardView4.setVisibility(View.GONE);
        }
        // is200 gates the admin actions. applycenter gets its listener only here, while dische and
        // nonew are also bound again in onResume. Without is200 the admin heading and rows are
        // hidden.
        if (MainActivity.is200()) {
            binding.applycenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ApplyCenter.class);
                    startActivity(intent);
                }
            });
            binding.dische.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), Notice.class);
                    // Notice is opened with page set to "my", the same extra that onResume's
                    // dische listener sends.
                    intent.putExtra("page", "my");
                    startActivity(intent);
                }
            });
            binding.nonew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens an input popup; the confirmed text is stored as a new object in the
                    // LeanCloud class "no", with the current username in "Uper".
                    new XPopup.Builder(getContext())
                            .isDarkTheme(getContext().getResources().getConfiguration().uiMode == 0x21)
                            .asInputConfirm("新增违禁词", "请输入违禁词",
                                    new OnInputConfirmListener() {
                                        @Override
                                        public void onConfirm(String text) {
                                            // StringUtils.isSpace is true for null, empty or
                                            // all-whitespace text, so only text with at least one
                                            // visible character is saved; anything else shows a
                                            // toast and nothing is sent.
                                            if (!StringUtils.isSpace(text)) {
                                                LCObject object = new LCObject("no");
                                                object.put("value", text);
                                                object.put("Uper", MainActivity.getUsername());
                                                // saveInBackground returns an Observable. onNext
                                                // reports success once the object is saved, and
                                                // onError reports the failure. onSubscribe and
                                                // onComplete do nothing, and the Disposable is not
                                                // kept, so the save is not cancelled when the view
                                                // is destroyed.
                                                object.saveInBackground().subscribe(new Observer<LCObject>() {
                                                    @Override
                                                    public void onSubscribe(Disposable d) {
                                                        // 监听订阅
                                                    }

                                                    @Override
                                                    public void onNext(LCObject queryObject) {
                                                        Toast.makeText(getContext(), "提交成功", Toast.LENGTH_SHORT).show();
                                                    }

                                                    @Override
                                                    public void onError(Throwable throwable) {
                                                        // hashCode here is the identity hash of the
                                                        // throwable object, so the number in brackets
                                                        // differs for each failure and is not a server error
                                                        // code.
                                                        Toast.makeText(getContext(), "提交失败" + throwable.getMessage() + "(" + throwable.hashCode() + ")", Toast.LENGTH_SHORT).show();
                                                    }

                                                    @Override
                                                    public void onComplete() {

                                                    }
                                                });
                                            } else {
                                                Toast.makeText(getContext(),"不可为空", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    })
                            .show();
                }
            });
        } else {
            binding.houtai.setVisibility(View.GONE);
            binding.textView66.setVisibility(View.GONE);
        }
        // testcenter is hidden for every user at creation, and onResume never makes it visible, so
        // its listener below fires only if the view is shown by other means.
        binding.testcenter.setVisibility(View.GONE);
        binding.testcenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TestCenter.class);
                startActivity(intent);
            }
        });
        binding.newone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // XposedUpdate receives key "xp" to choose what it shows.
                Intent intent = new Intent(getContext(), XposedUpdate.class);
                intent.putExtra("key", "xp");
                startActivity(intent);
            }
        });
        binding.www.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The site address is handed to whatever app handles ACTION_VIEW. If no app can
                // handle it, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.share-site.example"));
                startActivity(intent);
            }
        });
        binding.weigui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Weigui.class);
                startActivity(intent);
            }
        });
        binding.canupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CanUpdate.class);
                startActivity(intent);
            }
        });
        binding.about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AboutUs.class);
                startActivity(intent);
            }
        });
        binding.settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Settings.class);
                startActivity(intent);
            }
        });
        // Every row in this last group is bound for all users, whatever their login or is200
        // state.
        binding.xiaozhuSHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), zyCenter.class);
                startActivity(intent);
            }
        });
        return root;
    }




    /**
     * Dropping binding here releases the destroyed view hierarchy. It also signals the pending
     * sign-in callback to skip its UI update.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
    @Override
    public void onResume(){
        super.onResume();
        // Rebound with the same logic as in onCreateView; setting it again simply replaces the
        // earlier listener.
        binding.cardView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.islogin()) {
                    new XPopup.Builder(getContext())
                            .isDarkTheme(getContext().getResources().getConfiguration().uiMode == 0x21)
                            .asConfirm("退出登录", "确定退出登录吗", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    LCUser.logOut();
                                }
                            })
                            .show();
                } else {
                    Intent intent = new Intent(getContext(), login.class);
                    intent.putExtra("page", "1");
                    startActivity(intent);
                }
            }
        });
        // Refreshes the header from LCUser, since the user may have logged in after onCreateView
        // ran. newone and canupdate are shown to every logged-in user here, undoing the hiding
        // done at creation while logged out.
        if (MainActivity.islogin()){
            binding.username.setText(MainActivity.getUsername());
            LCUser user = LCUser.getCurrentUser();
            Glide.with(this).load("http://q1.qlogo.cn/g?b=qq&nk="+user.getString("qq")+"&s=640").into(binding.tou);
            binding.group.setText(user.getString("group"));
            binding.newone.setVisibility(View.VISIBLE);
            binding.canupdate.setVisibility(View.VISIBLE);
            // Shown again after a logout hid it, when onCreateView set the card up.
            if (binding.materialCardView4.hasOnClickListeners()) {
                binding.materialCardView4.setVisibility(View.VISIBLE);
            }
        } else {
            // A logout leaves the layout's signed-out name and avatar, no group and no sign-in
            // card. weigui is hidden only here, on resume while logged out, and is never made
            // visible again in this class.
            binding.username.setText("点击登录");
            binding.group.setText("");
            Glide.with(this).load(R.drawable.ic_baseline_account_circle_24).into(binding.tou);
            binding.materialCardView4.setVisibility(View.GONE);
            binding.weigui.setVisibility(View.GONE);
            binding.houtai.setVisibility(View.GONE);
            binding.textView66.setVisibility(View.GONE);
            binding.newone.setVisibility(View.GONE);
            binding.canupdate.setVisibility(View.GONE);
        }
        // This block runs after the login branch, so it has the final say on houtai and
        // textView66. It can also show newone and canupdate again after the logged-out branch hid
        // them.
        if (MainActivity.is200()){
            binding.houtai.setVisibility(View.VISIBLE);
            binding.textView66.setVisibility(View.VISIBLE);
            binding.newone.setVisibility(View.VISIBLE);
            binding.canupdate.setVisibility(View.VISIBLE);
            // dische and nonew get fresh listeners here, so rows hidden at creation work once
            // is200 becomes true. applycenter is not bound again, so it keeps only the listener
            // set in onCreateView.
            binding.dische.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), Notice.class);
                    intent.putExtra("page", "my");
                    startActivity(intent);
                }
            });
            binding.nonew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new XPopup.Builder(getContext())
                            .isDarkTheme(getContext().getResources().getConfiguration().uiMode == 0x21)
                            .asInputConfirm("新增违禁词", "请输入违禁词",
                                    new OnInputConfirmListener() {
                                        @Override
                                        public void onConfirm(String text) {
                                            // This uses the same rule as the listener in
                                            // onCreateView: text that is blank or only whitespace
                                            // is rejected with a toast before any object is built.
                                            if (!StringUtils.isSpace(text)) {
                                                LCObject object = new LCObject("no");
                                                object.put("value", text);
                                                object.put("Uper", MainActivity.getUsername());
                                                object.saveInBackground().subscribe(new Observer<LCObject>() {
                                                    @Override
                                                    public void onSubscribe(Disposable d) {
                                                        // 监听订阅
                                                    }

                                                    @Override
                                                    public void onNext(LCObject queryObject) {
                                                        Toast.makeText(getContext(), "提交成功", Toast.LENGTH_SHORT).show();
                                                    }

                                                    @Override
                                                    public void onError(Throwable throwable) {
                                                        Toast.makeText(getContext(), "提交失败" + throwable.getMessage() + "(" + throwable.hashCode() + ")", Toast.LENGTH_SHORT).show();
                                                    }

                                                    @Override
                                                    public void onComplete() {

                                                    }
                                                });
                                            } else {
                                                Toast.makeText(getContext(),"不可为空", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    })
                            .show();
                }
            });
        } else {
            // When is200 is false, the admin heading and row are hidden even for logged-in users.
            // This keeps both views consistent with the check made in onCreateView.
            binding.houtai.setVisibility(View.GONE);
            binding.textView66.setVisibility(View.GONE);
        }
    }
}
