<!DOCTYPE html>
<html><body>
<div id="channels">
<ul><li>Channels</li></ul>
<ul>
<li><a href="https://m.liveonlinetv247.info/btsport1.php">[HQ] BT Sport 1 - Android/iOS</a></li>
<li><a href="https://m.liveonlinetv247.info/btsport2.php">[HQ] BT Sport 2 - Android/iOS</a></li>
</ul>
</div>
</body></html>
